/*
 * Update prompt queued as a DialogPopup. It builds an alert dialog with the update description, a
 * download button, a cancel button and an optional link row, and handles both buttons itself.
 * Download starts the app update from the response link. When the check box is ticked it also
 * starts the market download. It then logs which downloads were requested and cancels the dialog.
 */
package iw.avatar.widget.dialog.item;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.log.BehaviorLog;
import iw.avatar.model.json.JAppUpdateResponse;
import iw.avatar.property.PropertyFlags;
import iw.avatar.update.UpdateDownloader;
import iw.avatar.util.AppInfo;

public final class UpdateDialogPopup extends DialogPopup implements DialogInterface.OnClickListener {
	private JAppUpdateResponse updateInfo;

	public UpdateDialogPopup(Context context, JAppUpdateResponse info) {
		this.updateInfo = info;
		this.context = context;
	}

	private Context context;
	/**
	 * Set by CheckedChangeListener and read when download is pressed; starts false.
	 */
	boolean includeMarket = false;

	@Override
	protected Dialog createDialog(Context context) {
		BaseAlertDialog dialog = new BaseAlertDialog(context);
		dialog.setTitle("布丁有新版本啦");
		dialog.setIcon(android.R.drawable.ic_dialog_alert);
		dialog.addConfirmButton("下载", this);
		dialog.addCancelButton("取消", this);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		View view = inflater.inflate(R.layout.update_dialog, null);

		CheckBox checkBox = (CheckBox) view.findViewById(R.id.market);
		TextView desc = (TextView) view.findViewById(R.id.desc);
		TextView link = (TextView) view.findViewById(R.id.internet_link);
		link.setOnClickListener(new DownloadLinkClickListener(this, context));
		desc.setText(updateInfo.desc);
		checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
		LinearLayout linkLayout = (LinearLayout) view.findViewById(R.id.update_link_layout);
		dialog.setView(view);

		// The link row shows only when the market package is absent and the property flag allows
		// it; otherwise it is hidden.
		if (!AppInfo.isPackageInstalled(context, "com.yingyonghui.market") && PropertyFlags.isUpdateableYyh(context)) {
			linkLayout.setVisibility(View.VISIBLE);
		} else {
			linkLayout.setVisibility(View.GONE);
		}
		return dialog;
	}

    @Override
    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }

    @Override
	public void onClick(final DialogInterface dialogInterface, int i) {
		// -1 and -2 are the platform's positive and negative button ids, matching the download and
		// cancel buttons set above. Other values are ignored.
		if (i == -1) {
			UpdateDownloader.getInstance(context).downloadAvatar(updateInfo.link);
			String content = "[{download:avatar}]";
			if (includeMarket) {
				UpdateDownloader.getInstance(context).downloadMarket();
				content = "[{download:avatar},{download:yingyonghui}]";
			}
			BehaviorLog.logBehavior(context, 1, "Download", content);
			// Cancelling rather than dismissing still ends in the dismiss listener, so the queue
			// callback runs.
			dialogInterface.cancel();
		} else if (i == -2) {
			dialogInterface.cancel();
		}
	}

}
