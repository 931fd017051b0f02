/*
 * Shows one image loaded from the URL passed in the intent and lets the user save it through the
 * options menu. Tapping the image closes the screen, and the single save item stays disabled until
 * the image view reports that the image has loaded.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import iw.avatar.R;
import iw.avatar.d.StorageDirs;
import iw.avatar.util.ImageUtils;
import iw.avatar.widget.AsyncImageView;
import iw.avatar.widget.CustomToast;

public class PictureOperateActivity extends BaseActivity implements View.OnClickListener
{
    private String          url,fileName;
    private AsyncImageView  imageView;

    @Override
    protected int getLayout()
    {
        return R.layout.pic_operate_layout;
    }

    
    @Override
    protected void initElement()
    {
        super.initElement();
        imageView = (AsyncImageView)findViewById(R.id.pic_operate_image);
        imageView.setOnClickListener(this);
    }

    
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        if(v==imageView){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // getExtras is used without a null check, so callers must start this screen with an extras
        // bundle; the file name extra may be absent and is then null.
        url = this.getIntent().getExtras().getString("extra_url");
        fileName = this.getIntent().getExtras().getString("extra_filename");
        
        // Relies on imageView having been bound by initElement before this point.
        imageView.loadImage(url);
    }
    
    

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        menu.add(11,10,0,"\u4fdd\u5b58").setIcon(android.R.drawable.ic_menu_save);
        menu.setGroupEnabled(11,imageView.isLoaded());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Runs before each display of the menu, so the save item becomes enabled once loading
        // finishes even though onCreateOptionsMenu ran earlier.
        menu.setGroupEnabled(11,imageView.isLoaded());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId,MenuItem item)
    {
        switch (item.getItemId()) {

            case 10:
                // Example: with fileName "cat" and a clock of 1000 ms the file is cat_1000.jpg,
                // without a name it is 1000.jpg; the timestamp keeps repeated saves apart.
                String saveName = null;
                if(fileName==null){
                    saveName = System.currentTimeMillis() + ".jpg";
                } else {
                    saveName = fileName + "_" + System.currentTimeMillis() + ".jpg";
                }
                String path =StorageDirs.getDownloadFolder(this).getAbsolutePath() + "/" + saveName;
                ImageUtils.saveBitmap(imageView.getBitmap2(), path);
                CustomToast.makeText(this,"\u56fe\u7247\u5df2\u6dfb\u52a0\u81f3 " + path).show();
                break;
        }
        // The item is still passed to the superclass after being handled here.
        return super.onMenuItemSelected(featureId,item);
    }

}
