/*
 * Loads a layout XML file and builds the activity's content view from it off the main thread.
 * doInBackground first asks the shared ImageCache for a fresh copy of the file at xmlUrl. Only
 * when there is none does it run an XmlLoadTask synchronously and read the file back from the same
 * cache. The file goes to CustomActivity.buildContentView, and onPostExecute either shows the
 * built tree and wires its controls or closes the screen with a failure toast.
 */
package iw.avatar.activity.custom;

import android.view.View;

import iw.avatar.R;
import iw.avatar.activity.BaseActivity;
import iw.avatar.d.ImageCache;
import iw.avatar.sync.XmlLoadTask;
import iw.avatar.task.AsyncTaskBase;
import iw.avatar.widget.CustomToast;

import java.io.File;

class CustomActivity$PrepareCustomActivityTask extends AsyncTaskBase {

	final CustomActivity customActivity;
	private String xmlUrl;
	public static final int ConnectTimeOutTime = 20000;

	public CustomActivity$PrepareCustomActivityTask(CustomActivity customActivity,
			BaseActivity at,String xmlUrl) {
		super(at);
		this.customActivity = customActivity;
		this.xmlUrl=xmlUrl; 
		this.setShowProgessDialog(true);
	}

	private File downloadXmlFile() {
		XmlLoadTask loadTask = new XmlLoadTask(customActivity, this.xmlUrl);
		loadTask.run();
		ImageCache imageCache = ImageCache.getInstance(customActivity);
		File cachedFile = imageCache.getFile(this.xmlUrl);
		return cachedFile;
	}
	
	protected View doInBackground(Void... params) {
		ImageCache imageCache = ImageCache.getInstance(customActivity);
		File file = imageCache.getIfFresh(this.xmlUrl);
		if (file == null)
			file = downloadXmlFile();
		if(file!=null){
			View view = customActivity.buildContentView(file);
			return view;
		}else{
			return null;
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// Untyped override that forwards to the Void-typed version, so the raw AsyncTaskBase
		// dispatch reaches the logic above.
		return doInBackground((Void[]) params);
	}

	
	protected void onPostExecute(View view){
		if(view!=null){
			// Shows the activity's home field rather than the parameter; both hold the same root,
			// because buildContentView returns home.
			customActivity.setContentView(customActivity.home);
			customActivity.initElements();
		}else{
			finishContext();
			CustomToast.makeText(mContext, R.string.loadResFromServerFailed)
			.show();
		}
		super.onPostExecute(view);
	}

	@Override
	protected void onPostExecute(Object result) {
		onPostExecute((View) result);
	}
}
