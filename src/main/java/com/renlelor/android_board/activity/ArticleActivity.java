/*
 * Shows one board article with its header fields, body text, attached images and comments, and
 * lets the user write, reply to or delete comments and delete the article. onCreate builds the
 * header, body and reconnect views from layouts, wires click listeners, shows a progress dialog
 * and starts an ArticleTask for GET_ARTICLE. The network methods post form parameters through
 * MultipartRequest, parse the JSON reply into articleJson or commentJson, and return a success
 * flag; URL, I/O and JSON errors all become false. onRequestResult takes a ResultCode, dismisses
 * the dialog and updates the views for that outcome. The comments list, its adapter and the
 * selectedPosition and selectedCommentPosition indices are shared state read by showCommentWrite,
 * sendComment and deleteComment.
 */
package com.renlelor.android_board.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlelor.android.common.ImageLoader;
import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.net.multipart.MultipartRequest;
import com.renlelor.android.common.io.IoUtils;
import com.renlelor.android_board.comment.CommentItem;
import com.renlelor.android_board.comment.CommentListAdapter;
import com.renlelor.pack.R;
import com.renlelor.pack.mypage.ProfilePrefs;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleActivity extends Activity {

	private LayoutInflater inflater;

	private String articleSeq;
	private String boardName;
	
	/**
	 * ImageViews built for the attached images; cleared and refilled by showAttachedImages.
	 */
	private List imageViews = new ArrayList();
	
	/**
	 * Index into comments of the comment being replied to, or -1 for none; hideCommentWrite resets
	 * it, and showCommentWrite and sendComment read it when replying.
	 */
	int selectedPosition = -1;
	/**
	 * Adapter index of the comment chosen for deletion; read by deleteComment and by the
	 * REPLY_DELETE_SUCCESS branch, so it must still point at the same item.
	 */
	int selectedCommentPosition = -1;
	
	/**
	 * Last parsed BoardDetail reply; onRequestResult reads its "detaildata" object on GET_SUCCESS.
	 */
	JSONObject articleJson;
	/**
	 * Last parsed reply from the comment-list or comment-insert request; updateCommentList reads
	 * its "listdata" array.
	 */
	private JSONObject commentJson;

	/**
	 * showCommentWrite sets exactly one of these two flags; sendComment adds a replyseq parameter
	 * only when isReplying is true.
	 */
	boolean isNewComment = false;
	boolean isReplying = false;
	
	/**
	 * headerLayout is the list's header view; on a result either bodyLayout or reconnectLayout is
	 * added into it.
	 */
	LinearLayout headerLayout;
	LinearLayout bodyLayout;
	LinearLayout reconnectLayout;
	
	private LinearLayout imageLayout;
	LinearLayout titleLayout;
	
	RelativeLayout commentWriteLayout;
	
	private ListView commentListView;
	
	/**
	 * Flat list of CommentItems shared with commentAdapter: each top-level comment is followed by
	 * its replies.
	 */
	List comments;
	
	/**
	 * Shown in onCreate; onRequestResult dismisses it and sets it to null so a later result does
	 * not dismiss it again.
	 */
	ProgressDialog progressDialog;
	
	private Button openCommentButton;
	private Button commentSendButton;
	private Button reconnectButton;
	
	EditText commentEditText;
	
	CommentListAdapter commentAdapter;

	/**
	 * Filled from "detaildata" on GET_SUCCESS; a null or empty value makes the matching view show
	 * the loading-error text.
	 */
	String title;
	String content;
	String date;
	String recommend;
	String count;
	String writer;
	
	/**
	 * URL strings taken from the article's "IMG" array.
	 */
	List imageUrls;
	
	private View.OnClickListener imageClickListener = new ImageClickListener(this);
	private View.OnClickListener buttonClickListener = new ArticleClickListener(this);
	
	/**
	 * Static and given the activity explicitly; it dismisses any progress dialog first for every
	 * result code, then handles the code's branch.
	 */
	static void onRequestResult(ArticleActivity activity, ResultCode result, String message) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
		
		switch (result) {
		case GET_SUCCESS:
			// The body is shown only on success; GET_FAIL adds reconnectLayout to the header
			// instead.
			activity.headerLayout.addView(activity.bodyLayout);
			
			if (activity.articleJson != null) {
				try {
					// Keys are read in order, and a missing one throws and leaves later fields
					// unset; for example a missing "WRITER" also leaves title null, so both writer
					// and title show the error text.
					JSONObject detail = activity.articleJson.getJSONObject("detaildata");
					activity.date = detail.getString("REGDATE");
					activity.recommend = detail.getString("RECOMMEND");
					activity.count = detail.getString("COUNT");
					activity.content = detail.getString("CONTENT");
					activity.writer = detail.getString("WRITER");
					activity.title = detail.getString("TITLE");
					JSONArray images = detail.getJSONArray("IMG");
					
					activity.imageUrls = new ArrayList();
					for (int i = 0; i < images.length(); i++) {
						// An entry that cannot be read is skipped, and the other URLs are kept.
						try {
							activity.imageUrls.add(images.getString(i));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			activity.updateCommentList();
			
			TextView titleView = (TextView)activity.titleLayout.findViewById(R.id.titleHeaderTitleTextView);
			if (!TextUtils.isEmpty(activity.title)) {
				titleView.setText(activity.title);
			} else {
				titleView.setText(R.string.board_loading_error);
			}
			
			TextView dateView = (TextView)activity.titleLayout.findViewById(R.id.titleHeaderDateTextView);
			if (!TextUtils.isEmpty(activity.date)) {
				dateView.setText(activity.date);
			} else {
				dateView.setText(R.string.board_loading_error);
			}
			
			TextView writerView = (TextView)activity.titleLayout.findViewById(R.id.titleHeaderWriterTextView);
			if (!TextUtils.isEmpty(activity.writer)) {
				writerView.setText(activity.writer);
			} else {
				writerView.setText(R.string.board_loading_error);
			}
			
			TextView countView = (TextView)activity.titleLayout.findViewById(R.id.titleHeaderCountTextView);
			if (!TextUtils.isEmpty(activity.count)) {
				countView.setText(activity.count);
			} else {
				// A missing view count shows "0" rather than the error text.
				countView.setText("0");
			}
			
			TextView bodyView = (TextView)activity.bodyLayout.findViewById(R.id.bodyTextView);
			if (!TextUtils.isEmpty(activity.content)) {
				bodyView.setText(activity.content);
			} else {
				bodyView.setText(R.string.board_loading_error);
			}
			
			// Images are added only when at least one URL was parsed.
			if (activity.imageUrls != null && !activity.imageUrls.isEmpty()) {
				activity.showAttachedImages();
			}
			break;
		case GET_FAIL:
			activity.headerLayout.addView(activity.reconnectLayout);
			break;
		case REPLY_SUCCESS:
			Toast.makeText(activity, "댓글 등록에 성공하였습니다", Toast.LENGTH_SHORT).show();
			activity.hideCommentWrite();
			activity.updateCommentList();
			break;
		case REPLY_FAIL:
			Toast.makeText(activity, "댓글 등록에 실패하였습니다\n다시 시도해 주세요", Toast.LENGTH_SHORT).show();
			break;
		case ARTICLE_DELETE_SUCCESS:
			if (!TextUtils.isEmpty(message)) {
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}
			// Hands the original intent back with RESULT_OK before closing.
			activity.setResult(RESULT_OK, activity.getIntent());
			activity.finish();
			break;
		case ARTICLE_DELETE_FAIL:
			if (!TextUtils.isEmpty(message)) {
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}
			break;
		case REPLY_DELETE_SUCCESS:
			if (!TextUtils.isEmpty(message)) {
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}
			// Removes the item at selectedCommentPosition, then refreshes the list.
			activity.commentAdapter.removeComment(activity.selectedCommentPosition);
			activity.commentAdapter.notifyDataSetChanged();
			break;
		case REPLY_DELETE_FAIL:
			if (!TextUtils.isEmpty(message)) {
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * reply true needs selectedPosition to be a valid index into comments, because its writer is
	 * read for the hint.
	 */
	static void showCommentWrite(ArticleActivity activity, boolean reply) {
		if (reply) {
			activity.isNewComment = false;
			activity.isReplying = true;
		} else {
			activity.isNewComment = true;
			activity.isReplying = false;
		}
		
		// Clears the text field, focus and soft keyboard before the panel appears.
		activity.hideInput();
		
		// Slides the panel up from 100 px below its place, bouncing, over one second.
		TranslateAnimation animate = new TranslateAnimation(0, 0, 100, 0);
		animate.setInterpolator(new BounceInterpolator());
		animate.setDuration(1000);
		
		if (!reply) {
			activity.commentEditText.setHint("댓글을 입력해 주세요");
		} else {
			String replyWriter = ((CommentItem)activity.comments.get(activity.selectedPosition)).writer;
			activity.commentEditText.setHint(replyWriter + "님에 대한 댓글을 입력해 주세요");
		}
		
		activity.commentWriteLayout.setVisibility(View.VISIBLE);
		activity.commentWriteLayout.startAnimation(animate);
	}
	
	/**
	 * Posts seq and boardname to the detail endpoint and stores the parsed reply in articleJson.
	 * It also sets commentJson to null.
	 */
	final boolean loadArticle(){
		
		boolean isSuccess = false;
		
		commentJson = null;
		
		List params = new ArrayList();
		params.add(new BasicNameValuePair("seq", articleSeq));
		params.add(new BasicNameValuePair("boardname", boardName));
		
		InputStream stream = null;
		try {
			MultipartRequest request = new MultipartRequest("https://board-api.example/BoardDetail.action");
			stream = request.openFormStream(params);
			// A null stream or an empty body returns false and leaves articleJson as it was.
			if (stream == null) return isSuccess;

			final String responseString = MultipartRequest.readToString(stream);
			if (responseString == null) return isSuccess;
			if (TextUtils.isEmpty(responseString)) return isSuccess;

			articleJson = new JSONObject(responseString);

			int resultCode = articleJson.getInt("RESULT");
			
			// Only RESULT -1 is a failure; any other value, such as 0 or 1, counts as success.
			switch(resultCode){
			case -1:
				Log.e("ArticleActivity Comment Request Fail", "Request Result Code : " + resultCode);
				break;
			default:
				isSuccess = true;
				break;
			}
			
			return isSuccess;
		} catch (MalformedURLException e) {
			return isSuccess;
		} catch (IOException e) {
			return isSuccess;
		} catch (JSONException e) {
			return isSuccess;
		} finally{
			// The stream is closed on every return path, including the exception ones.
			IoUtils.closeQuietly(stream);
		}
	}
	
	/**
	 * Sends seq, boardname and the installation id. The server's "message" is appended to sb even
	 * when RESULT is nonzero; only RESULT 0 is success, and then the activity sets RESULT_OK and
	 * finishes.
	 */
	final boolean deleteArticle(StringBuilder sb) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("seq", articleSeq));
		params.add(new BasicNameValuePair("boardname", boardName));
		params.add(new BasicNameValuePair("uid", InstallationId.getInstallationId(this)));
		
		InputStream is = null;
		try {
			is = new MultipartRequest("https://board-api.example/DelBoard.action").openFormStream(params);
			if (is == null) return false;
			
			String string = MultipartRequest.readToString(is);
			if (string == null) return false;
			
			// Surrounding whitespace and CRLF pairs are removed before the text is parsed as JSON.
			string = string.trim().replace("\r\n", "");

			JSONObject json = new JSONObject(string);
			sb.append(json.getString("message"));
			if (json.getInt("RESULT") != 0) {
				return false;
			}
			setResult(RESULT_OK, getIntent());
			finish();
			return true;
		} catch (MalformedURLException e) {
			return false;
		} catch (IOException e) {
			return false;
		} catch (JSONException e) {
			return false;
		} finally {
			IoUtils.closeQuietly(is);
		}
	}

	/**
	 * Posts seq, boardname and viewtype "2"; commentJson stays null unless a non-empty body is
	 * parsed. Only RESULT -1 counts as failure.
	 */
	final boolean loadComments(){

		boolean isSuccess = false;
		
		commentJson = null;
		
		List params = new ArrayList();
		params.add(new BasicNameValuePair("seq", articleSeq));
		params.add(new BasicNameValuePair("boardname", boardName));
		params.add(new BasicNameValuePair("viewtype", "2"));
		
		try {
			MultipartRequest request = new MultipartRequest("https://board-api.example/BoardReplyList.action");
			InputStream stream = request.openFormStream(params);
			if (stream == null) return isSuccess;

			final String responseString = MultipartRequest.readToString(stream);
			if (responseString == null) return isSuccess;
			if (TextUtils.isEmpty(responseString)) return isSuccess;

			commentJson = new JSONObject(responseString);

			int resultCode = commentJson.getInt("RESULT");
			
			switch(resultCode){
			case -1:
				Log.e("ArticleActivity Comment Request Fail", "Request Result Code : " + resultCode);
				break;
			default:
				isSuccess = true;
				break;
			}
			
			return isSuccess;
		} catch (MalformedURLException e) {
			return isSuccess;
		} catch (IOException e) {
			return isSuccess;
		} catch (JSONException e) {
			return isSuccess;
		}
	}
	
	/**
	 * Looks up the seq of the comment at selectedCommentPosition, so that index must be set first.
	 * It appends the server "message" to sb, and success means RESULT 0.
	 */
	final boolean deleteComment(StringBuilder sb) {
		
		int replySeq = commentAdapter.getComment(selectedCommentPosition).seq;
		
		List params = new ArrayList();
		params.add(new BasicNameValuePair("replyseq", Integer.toString(replySeq)));		
		params.add(new BasicNameValuePair("boardname", boardName));
		params.add(new BasicNameValuePair("uid", InstallationId.getInstallationId(this)));		
		
		InputStream is = null;

		try {
			is = new MultipartRequest("https://board-api.example/DelBoardReply.action").openFormStream(params);
			if (is == null) return false;
			
			String string = MultipartRequest.readToString(is);
			if (string == null) return false;
			string = string.trim().replace("\r\n", "");
			JSONObject json = new JSONObject(string);
			sb.append(json.getString("message"));
			if (json.getInt("RESULT") != 0) {
				return false;
			}
			return true;
		} catch (MalformedURLException e) {
			return false;
		} catch (IOException e) {
			return false;
		} catch (JSONException e) {
			return false;
		} finally {
			IoUtils.closeQuietly(is);
		}
	}

	
	/**
	 * Posts the typed text with the profile nickname as writer, falling back to a fixed guest name
	 * when the nickname is empty.
	 */
	final boolean sendComment(){
		
		boolean isSuccess = false;
		
		String content = commentEditText.getText().toString();
		
		String writer = ProfilePrefs.getInstance(this).getNickname();
		
		if(TextUtils.isEmpty(writer))
			writer = "비회원";
		
		List params = new ArrayList();
		params.add(new BasicNameValuePair("seq", articleSeq));
		params.add(new BasicNameValuePair("boardname", boardName));
		params.add(new BasicNameValuePair("uid", InstallationId.getInstallationId(this)));
		params.add(new BasicNameValuePair("writer", writer));
		
		// A reply adds the seq of comments[selectedPosition] as replyseq.
		if(isReplying){
			CommentItem replyTo = (CommentItem)comments.get(selectedPosition);

			int replySeq = replyTo.seq;
			
			params.add(new BasicNameValuePair("replyseq", Integer.toString(replySeq)));
		}

		params.add(new BasicNameValuePair("content", content));

		InputStream stream = null;
		try {
			MultipartRequest request = new MultipartRequest("https://board-api.example/InsertBoardReply.action");
			stream = request.openFormStream(params);
			if (stream == null) return isSuccess;

			final String responseString = MultipartRequest.readToString(stream);
			if (responseString == null) return isSuccess;
			if (TextUtils.isEmpty(responseString)) return isSuccess;
			
			// The insert reply replaces commentJson; REPLY_SUCCESS calls updateCommentList, which
			// rebuilds the list from it only if it carries a non-empty "listdata" array.
			commentJson = new JSONObject(responseString);

			int resultCode = commentJson.getInt("RESULT");
			
			switch(resultCode){
			case -1:
				Log.e("Comment Send Fail", "Request Result Code : " + resultCode);
				break;
			default:
				isSuccess = true;
				break;
			}
			
			return isSuccess;
		} catch (MalformedURLException e) {
			return isSuccess;
		} catch (IOException e) {
			return isSuccess;
		} catch (JSONException e) {
			return isSuccess;
		} finally{
			IoUtils.closeQuietly(stream);
		}
	}
	
	/**
	 * Hides the soft keyboard, empties the comment field and drops its focus.
	 */
	final void hideInput(){
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
		commentEditText.setText(null);
		commentEditText.clearFocus();
	}
	
	/**
	 * Resets both mode flags and selectedPosition, then slides the panel 100 px down over half a
	 * second. It is set to GONE right after the animation starts.
	 */
	final void hideCommentWrite(){		
		isNewComment = false;
		isReplying = false;
		selectedPosition = -1;
		
		hideInput();
	    
		TranslateAnimation animate = new TranslateAnimation(0,0,0,100);
	    animate.setInterpolator(new BounceInterpolator());
	    animate.setDuration(500);
	    
	    commentWriteLayout.startAnimation(animate);
	    commentWriteLayout.setVisibility(View.GONE);
	}

	/**
	 * Each ImageView is tagged with its URL string, loaded through ImageLoader and appended to
	 * imageLayout. Only the imageViews list is cleared here, not imageLayout.
	 */
	final void showAttachedImages(){
		
		imageViews.clear();
		
		for (int i = 0; i < imageUrls.size(); i++) {
        	ImageView iv = (ImageView)inflater.inflate(R.layout.customcell_new_article_attach_image, null);
			iv.setOnClickListener(imageClickListener);
			imageViews.add(iv);
			iv.setTag(imageUrls.get(i).toString());
			ImageLoader.getInstance().display(imageUrls.get(i).toString(), iv);
			imageLayout.addView(iv);
		}
	}
	
	/**
	 * Rebuilds comments from commentJson's "listdata". It returns without touching the list when
	 * commentJson is null, the array is missing or the array is empty. For example, c1 with reply
	 * r1 followed by c2 becomes [c1(top), r1(reply), c2(top)].
	 */
	final void updateCommentList(){
		if(commentJson == null) return;
		
		JSONArray commentList = null;
		
		try {
			commentList = commentJson.getJSONArray("listdata");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		if(commentList.length() == 0) return;
		
		
		
		comments.clear();
		
		for (int i = 0; i < commentList.length(); i++) {
			String date;
			JSONArray replyToReply;
			String content;
			int seq;
			String writer;

			try {
				JSONObject commentObject = (JSONObject)commentList.get(i);
				date = commentObject.getString("REGDATE");
				
				replyToReply = commentObject.getJSONArray("REPLYTOREPLY");
				
				content = commentObject.getString("CONTENT");
				
				seq = Integer.valueOf(commentObject.getString("SEQ"));
				
				writer = commentObject.getString("WRITER");
			} catch (JSONException e) {
				e.printStackTrace();
				// A malformed comment ends the whole loop; items already added stay, and the
				// adapter is still notified.
				break;
			}

			comments.add(new CommentItem(writer, date, content, true, seq));
			
			if(replyToReply == null) continue;
			
			for (int j = 0; j < replyToReply.length(); j++) {
				String replyDate;
				String replyContent;
				int replySeq;
				String replyWriter;

				try {
					JSONObject replyObject = (JSONObject)replyToReply.get(j);
					replyDate = replyObject.getString("REGDATE");
					
					 replyContent = replyObject.getString("CONTENT");
					
					 replySeq = Integer.valueOf(replyObject.getString("SEQ"));
					
					 replyWriter = replyObject.getString("WRITER");
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed reply ends only this comment's replies; the outer loop goes on
					// to the next comment.
					break;
				}

				CommentItem replyItem = new CommentItem(replyWriter, replyDate, replyContent, false, replySeq);
				
				comments.add(replyItem);
			}
		}


		commentAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Asks for confirmation; only the positive button has a listener, a
	 * DeleteArticleDialogListener bound to this activity.
	 */
	static void showDeleteDialog(ArticleActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.ic_launcher).setMessage(R.string.article_delete_confirm)
				.setPositiveButton(R.string.msg_yes, new DeleteArticleDialogListener(activity)).setNegativeButton(R.string.msg_no, null);
		builder.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.board_article);

		inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		
		comments = new ArrayList();

		Intent intent = getIntent();
		// The "Seq" and "BoardName" extras identify the article in every request this activity
		// makes.
		articleSeq = intent.getExtras().getString("Seq");
		boardName = intent.getExtras().getString("BoardName");
		
		headerLayout = (LinearLayout)inflater.inflate(R.layout.board_header, null);
		bodyLayout = (LinearLayout)inflater.inflate(R.layout.board_article_body, null);
		openCommentButton = (Button)bodyLayout.findViewById(R.id.commentWriteOpenButton);

		titleLayout = (LinearLayout)findViewById(R.id.titleLayout);

		Button deleteButton = (Button)titleLayout.findViewById(R.id.buttonDelete);
		
		// "PermitReply" defaults to true; false hides both the comment-open button and the delete
		// button.
		if(intent.getBooleanExtra("PermitReply", true)){
			openCommentButton.setOnClickListener(buttonClickListener);
			deleteButton.setOnClickListener(new DeleteArticleClickListener(this));
		}
		else{
			openCommentButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}
		
		imageLayout = (LinearLayout)bodyLayout.findViewById(R.id.bodyImageLinearLayout);

		reconnectLayout = (LinearLayout)inflater.inflate(R.layout.board_reconnect, null);

		reconnectButton = (Button)reconnectLayout.findViewById(R.id.articleReconnectButton);
		reconnectButton.setOnClickListener(buttonClickListener);
		
		commentWriteLayout = (RelativeLayout)findViewById(R.id.commentWriteLayout);
		commentWriteLayout.setVisibility(View.GONE);
		
		commentEditText = (EditText)commentWriteLayout.findViewById(R.id.commnetEditText);
		
		commentSendButton = (Button)commentWriteLayout.findViewById(R.id.commentSendImageButton);
		commentSendButton.setOnClickListener(buttonClickListener);
		
		commentAdapter = new CommentListAdapter(this, comments, buttonClickListener);

		commentListView = (ListView)findViewById(R.id.articleCommentListView);
		// The header is added before setAdapter, which older Android versions require for ListView
		// headers.
		commentListView.addHeaderView(headerLayout);
		commentListView.setAdapter(commentAdapter);

		List params = new ArrayList();
		params.add(new BasicNameValuePair("seq", articleSeq));
		params.add(new BasicNameValuePair("boardname", boardName));
		
		// Dismissed by onRequestResult when a result arrives.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("로드중입니다.");
		progressDialog.setMessage("잠시만 기다려 주세요.");
		progressDialog.show();
		
        // Starts an ArticleTask for GET_ARTICLE with this activity.
        new ArticleTask(this, RequestType.GET_ARTICLE, this).execute();
	}
}
