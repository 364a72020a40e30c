/*
 * Runs one ArticleActivity request off the UI thread and reports the outcome back: doInBackground
 * maps the RequestType to a chain of activity calls and a ResultCode, and onPostExecute hands that
 * code, plus the server message for deletes, to ArticleActivity.onRequestResult. The result
 * handler is held weakly, so a finished activity is not kept alive and then gets no callback.
 */
package com.renlelor.android_board.activity;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

final class ArticleTask extends AsyncTask<Void, Void, ResultCode> {
	final ArticleActivity activity;
	private final RequestType requestType;
	private final WeakReference<ArticleActivity> activityRef;
	/**
	 * The delete calls write the server's message here, and it is passed on to the result handler.
	 */
	private final StringBuilder messageBuilder = new StringBuilder();
	
	public ArticleTask(final ArticleActivity activity, final RequestType requestType, final ArticleActivity resultHandler) {
		this.activity = activity;
		this.requestType = requestType;
		activityRef = new WeakReference<ArticleActivity>(resultHandler);
	}

	@Override
	protected ResultCode doInBackground(Void... params) {
		// get a reference to the activity if it is still there
		ArticleActivity activity = activityRef.get();
		// When the activity has been collected the task returns null, and onPostExecute then skips
		// the callback.
		if(activity != null) {
			switch(requestType) {
				case GET_ARTICLE : {
					// GET_ARTICLE succeeds only if both the article and its comments load; a
					// comment failure after a good article still yields GET_FAIL.
					if(activity.loadArticle()) {
						if(activity.loadComments()) {
							return ResultCode.GET_SUCCESS;
						}
					}

					return ResultCode.GET_FAIL;
				}
				case REPLY : {
					// REPLY_SUCCESS needs both the send and the following comment reload to return
					// true.
					if(activity.sendComment()) {
						if(activity.loadComments()) {
							return ResultCode.REPLY_SUCCESS;
						}
					}

					return ResultCode.REPLY_FAIL;
				}
				case DELETE_ARTICLE : {
					if(activity.deleteArticle(messageBuilder)) {
						return ResultCode.ARTICLE_DELETE_SUCCESS;
					} else {
						return ResultCode.ARTICLE_DELETE_FAIL;
					}
				}
				case DELETE_REPLY : {
					if(activity.deleteComment(messageBuilder)) {
						return ResultCode.REPLY_DELETE_SUCCESS;
					} else {
						return ResultCode.REPLY_DELETE_FAIL;
					}
				}
			}
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(ResultCode resultCode) {
		ArticleActivity activity = activityRef.get();
		if(activity != null) {
			switch(requestType) {
				case GET_ARTICLE : {
					ArticleActivity.onRequestResult(activity, resultCode, null);
					break;
				}
				case REPLY : {
					ArticleActivity.onRequestResult(activity, resultCode, null);
					break;
				}
				case DELETE_ARTICLE : {
					ArticleActivity.onRequestResult(activity, resultCode, messageBuilder.toString());
					break;
				}
				case DELETE_REPLY : {
					ArticleActivity.onRequestResult(activity, resultCode, messageBuilder.toString());
					break;
				}
			}
		}
	}
}
