package iw.avatar.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.widget.ListView;

import iw.avatar.AppTest;
import iw.avatar.R;
import iw.avatar.widget.TabWidget;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CommunityTest extends AppTest {

    private StatusTabHost community() throws Exception {
        loginIn("上海");
        BottomTabHost home = Robolectric.buildActivity(BottomTabHost.class, new Intent(app, BottomTabHost.class)).setup().get();
        ((TabWidget) home.findViewById(android.R.id.tabs)).getChildAt(2).performClick();
        idle(100);
        return (StatusTabHost) home.getCurrentActivity();
    }

    @Test
    public void feeds() throws Exception {
        StatusTabHost host = community();
        Activity a = host.getCurrentActivity();
        System.out.println("tab: " + a);
        idleUntil(() -> ((StatusBaseActivity) host.getCurrentActivity()).statuses.size() > 0);
        System.out.println(texts(a.getWindow().getDecorView()));
    }
}
