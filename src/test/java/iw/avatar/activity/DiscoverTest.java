package iw.avatar.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import iw.avatar.AppTest;
import iw.avatar.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoverTest extends AppTest {

    private int shot;

    @Test
    public void walk() throws Exception {
        int[] btns = { R.id.mtime_btn, R.id.dianping_btn, R.id.groupon_btn, R.id.douban_btn, R.id.damai_btn, R.id.topic_btn };
        for (int id : btns) {
            Activity types = home();
            show(types);
            types.findViewById(id).performClick();
            List<Intent> s = startedBy(types.getParent());
            System.out.println("started " + s);
            Activity a = open(s.get(0));
            idle(2000);
            Thread.sleep(500);
            idle(2000);
            show(a);
            if (a instanceof ActivityGroup) {
                Activity c = ((ActivityGroup) a).getCurrentActivity();
                System.out.println(" child " + c);
            }
        }
    }

    private Activity home() throws Exception {
        loginIn("上海");
        Intent i = new Intent(app, BottomTabHost.class).putExtra("extra_index", 0);
        BottomTabHost home = Robolectric.buildActivity(BottomTabHost.class, i).setup().get();
        idle(300);
        return ((ActivityGroup) home).getCurrentActivity();
    }

    private void show(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        System.out.println("== screen " + (++shot) + ": " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        System.out.println("   texts: " + texts(root));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing())
            System.out.println("   dialog: " + texts(d.getWindow().getDecorView()));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            File dir = new File("/tmp/disc-shots");
            dir.mkdirs();
            try (FileOutputStream o = new FileOutputStream(new File(dir, String.format("%02d-%s.png", shot, a.getClass().getSimpleName())))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
        }
    }
}
