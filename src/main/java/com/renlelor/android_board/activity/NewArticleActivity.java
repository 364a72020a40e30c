/*
 * Screen for writing a new article with up to two attached images; listener classes in this
 * package work on its package-private fields, which hold the attach flow's shared state. The
 * attach dialog names currentImageFile, onActivityResult hands the result to CopyImageTask on a
 * new thread, AddImageRunnable records the path in attachedImages, and RemoveImageDialogListener
 * or onDestroy delete those cache files. handleUploadResult turns an upload result code into a
 * toast or a finished screen.
 */
package com.renlelor.android_board.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renlelor.android.common.PlatformUtils;
import com.renlelor.android.common.cache.BitmapCache;
import com.renlelor.pack.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewArticleActivity extends Activity {
	
	static final String TAG = NewArticleActivity.class.getSimpleName();
	
	/**
	 * 새글 작성에 사용할 뷰들
	 */
	EditText titleEditText;
	EditText bodyEditText;
	LinearLayout attachImageLayout;
	
	/**
	 * 이미지 첨부 버튼
	 */
	private Button attachButton;
	
	// 글전송 버튼
	private Button sendButton;
	// 뒤로가기 버튼
	private Button backButton;
	
	/**
	 * 글쓰기에 필요한 필드들
	 */
	String title;
	String body;
		
	/**
	 * 첨부 이미지를 저장할 리스트
	 */
	List<String> attachedImages = new ArrayList<String>();
	
	/**
	 * Created in onCreate as attachImageCache under the bitmap disk cache; every attach target
	 * file is named inside it.
	 */
	File imageCacheDir = null;
	
	/**
	 * 촬영하거나 앨범에서 가져온 이미지를 저장할 파일
	 */
	File currentImageFile;
	
	/**
	 * One listener serves all three attach dialog buttons and branches on the button index.
	 */
	final DialogInterface.OnClickListener attachDialogListener = new AttachImageDialogListener(this);
	
	// 버튼클릭 리스너
	private View.OnClickListener clickListener = new NewArticleClickListener(this);
	
	// 이미지 길게 클릭시 발생되는 이벤트 처리
	View.OnLongClickListener imageLongClickListener = new AttachImageLongClickListener(this);
	
	/**
	 * 업로드 결과 처리 (-2: 파일 오류, -1: 네트워크 오류, 0: 성공)
	 */
	static void handleUploadResult(NewArticleActivity activity, int result) {
		switch(result) {
			case -2 : {
				Toast.makeText(activity, 
						"파일을 첨부할 수 없습니다\n이동식 디스크 모드로 되있다면 해제 후 재시도 하세요", Toast.LENGTH_LONG).show();
				break;
			}
			
			case -1 : {
				Toast.makeText(activity, 
						"네트워크가 불안정하여\n업로드에 실패했습니다\n다시 시도해 주세요.", Toast.LENGTH_LONG).show();
				break;
			}
			
			case 0 : {
				// Result code 1 with the original intent tells the launching activity the upload
				// succeeded before the screen closes.
				activity.setResult(1, activity.getIntent());
				activity.finish();
				break;
			}
			
			default :
				break;
		}
	}
	
	@SuppressWarnings("deprecation")
	static Bitmap decodeScaledBitmap(NewArticleActivity activity, String path) {
		// Screen size in pixels, from getSize where PlatformUtils allows it, else from the
		// deprecated width and height getters.
		Display display = ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size;
		if(PlatformUtils.hasSizeApi()) {
			size = new Point();
			display.getSize(size);
		} else {
			size = new Point(display.getWidth(), display.getHeight());
		}
		
		// Decode image size
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		
		// 화면 대비 배율에 따라 샘플링 크기를 정한다.
		float widthRatio = options.outWidth / size.x;
		float ratio = options.outHeight / size.y;
		if(widthRatio > ratio) {
			ratio = widthRatio;
		}
		
		// The sample size is never below 4, even for images smaller than the screen; a ratio of 6
		// or 7 gives 6, and 8 or more gives 8.
		if(ratio >= 8.0f) {
			options.inSampleSize = 8;
		} else if(ratio >= 6.0f) {
			options.inSampleSize = 6;
		} else {
			options.inSampleSize = 4;
		}
		
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
	
	/**
	 * Reads the media store DATA column of the first row for the URI; CopyImageTask uses it to
	 * find a picked album image.
	 */
	public final String getPathFromUri(Uri uri) {
		String[] projection = {MediaStore.Images.Media.DATA};
		
		Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
		try {
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			
			return cursor.getString(columnIndex);
		} finally {
			cursor.close();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK) {
			// With no target file, for example after AddImageRunnable cleared it, nothing can be
			// placed, so only a failure toast shows.
			if(currentImageFile == null) {
				Toast.makeText(this, R.string.board_attach_fail, Toast.LENGTH_LONG).show();
			} else {
				// Copying and decoding run off the UI thread; the result comes back through
				// runOnUiThread.
				new Thread(new CopyImageTask(this, requestCode, data)).start();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.board_new_article);
		
		imageCacheDir = BitmapCache.getDiskCacheDir(this, "attachImageCache");
		if(!imageCacheDir.exists()) {
			imageCacheDir.mkdirs();
		}
		
		attachButton = (Button)findViewById(R.id.attachButton);
		attachButton.setOnClickListener(clickListener);
		backButton = (Button)findViewById(R.id.backButton);
		backButton.setOnClickListener(clickListener);
		
		titleEditText = (EditText)findViewById(R.id.newArticleTitleEditText);
		bodyEditText = (EditText)findViewById(R.id.newArticleBodyEditText);
		attachImageLayout = (LinearLayout)findViewById(R.id.attachImageLayout);
		
		sendButton = (Button)findViewById(R.id.sendArticleButton);
		sendButton.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onDestroy() {
		// Every recorded attachment is deleted from the cache when the screen is destroyed,
		// whether or not the article was sent.
		for(String filePath : attachedImages) {
			File file = new File(filePath);
			if(file.exists()){
				file.delete();
			}
		}
		super.onDestroy();
	}
	
}
