/*
 * Builds a screen at run time from an XML layout named by the launching intent's EXTRA_URL.
 * onCreate starts the background task, which calls buildContentView to walk the document with a
 * pull parser. For each element, getView creates a view by reflection, which is nested under the
 * view on top of viewStack and given its attributes; String elements go into strRes instead. Once
 * the task has shown the tree, initElements wires the back button and the scroll listener.
 * onRestart uses the collected image views and scroll controller to reload images.
 */
package iw.avatar.activity.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import iw.avatar.R;
import iw.avatar.activity.BaseActivity;
import iw.avatar.log.AvatarLog;
import iw.avatar.log.BehaviorLog;
import iw.avatar.widget.AsyncHorizontalScrollView;
import iw.avatar.widget.AsyncImageView;
import iw.avatar.widget.AsyncScrollView;
import iw.avatar.widget.ScrollController;
import iw.avatar.widget.ScrollListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * a board which can draw XML dynamically
 */
public class CustomActivity extends BaseActivity {

	public static String TAG_STRING = "String";
	private String xmlUrl;
	private ScrollController aScroll;
	/**
	 * Holds the view for each open element, including null for elements whose view could not be
	 * created, so every END_TAG pop matches one START_TAG push.
	 */
	private Stack viewStack = new Stack();
	/**
	 * Root of the built tree, taken from the stack top the first time a nested start tag is seen;
	 * a document with a single element leaves it null.
	 */
	View home = null;
	private HashMap strRes = new HashMap();
	/**
	 * AsyncImageView instances found by getView, walked to recover their images on scroll and on
	 * restart.
	 */
	List aivs = new ArrayList();
	final View buildContentView(File file) {
		FileInputStream in = null;
		try {

			ViewGroup parent = null;
			XmlPullParserFactory parserFactory = XmlPullParserFactory
					.newInstance();
			XmlPullParser parser = parserFactory.newPullParser();
			in = new FileInputStream(file);
			parser.setInput(in, "utf-8");
			// Moves past START_DOCUMENT to the first real event.
			parser.next();
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (viewStack.size() > 0) {
						parent = (ViewGroup) viewStack.peek();
						if (home == null)
							home = parent;
					}
					// processStringRes consumes the whole String element and leaves the parser on
					// its END_TAG; the loop's next() then steps over that tag, so nothing is
					// pushed or popped for it.
					if (parser.getName().equals(TAG_STRING)) {
						processStringRes(parser);
						break;
					}
					View view = getView(parser);
					// Pushed even when null to keep the stack balanced with the END_TAG pops.
					viewStack.push(view);
					if (view == null)
						break;
					if (parent != null)
						parent.addView(view);
					Attributes.setAttributes(view, parser);
					break;
				case XmlPullParser.END_TAG:
					viewStack.pop();
				default:
					break;
				}
				eventType = parser.next();
			}

			return home;
		} catch (XmlPullParserException e) {
			AvatarLog.logException(e);
			// Deletes the file that failed to parse before null is returned.
			file.delete();
		} catch (Exception e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		// Reached after any exception; failures other than parse errors are swallowed silently,
		// and the task treats null as a load failure.
		return null;
	}

	/**
	 * load view using the runtime reflection API
	 * 
	 * @param parser
	 * @return
	 */
	private View getView(XmlPullParser parser) {
		View view = null;
		String gname = parser.getName();
		// Names without a dot are taken as framework classes: "View" becomes android.view.View
		// and, for example, "TextView" becomes android.widget.TextView, while dotted names such as
		// iw.avatar.widget.AsyncImageView are used unchanged.
		if (gname.indexOf(".") < 0) {
			if (gname.equals("View"))
				gname = "android.view." + gname;
			else
				gname = "android.widget." + gname;
		}

		try {

			@SuppressWarnings("rawtypes")
			Class<? extends View> viewClass = (Class) Class.forName(gname);
			// Uses the (Context, AttributeSet) constructor with null attributes, so the view
			// starts with defaults and buildContentView applies the XML attributes afterwards.
			view = viewClass.getConstructor(new Class[] { Context.class,
					AttributeSet.class }).newInstance(
					new Object[] { this, null });
		} catch (Exception e) {
			// On any failure the view stays null and buildContentView skips adding it.
			AvatarLog.logException(e);
		}

		// If the layout has several async scroll views, the last one created is kept as aScroll.
		if (view instanceof AsyncImageView)
			aivs.add( (AsyncImageView) view);
		
		else if (view instanceof AsyncScrollView
				|| view instanceof AsyncHorizontalScrollView)
			this.aScroll = (ScrollController) view;
		
		return view;
	}

	/**
	 * hooks up the back button and reloads images when the content scrolls
	 */
	final void initElements() {
		Button back = (Button) this.findViewById(R.id.back);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					finish();
					BehaviorLog.logViewClick(v);
				}
			});
		}

		if (this.aScroll != null) {
			aScroll.setScrollListener(new ScrollListener() {

				// Reloads the images of registered views for which isInScrollContainer returns
				// false.
				public void onScroll() {
					Iterator aivit = aivs.iterator();
					while (aivit.hasNext()) {
						AsyncImageView aiv = (AsyncImageView) aivit.next();
						if (!aiv.isInScrollContainer()) {
							aiv.recoverImage();
						}
					}
				}
			});
		}

	}

	/**
	 * stores the inner markup of a String element in strRes under its name
	 */
	private void processStringRes(XmlPullParser parser) throws XmlPullParserException, IOException {
		StringBuffer resBuffer = new StringBuffer();
		try {
			if (parser.getEventType() == XmlPullParser.START_TAG
					&& parser.getName().equals(TAG_STRING)) {
				String key = parser.getAttributeValue(null, "name");
				parser.next();
				// Copies everything between the opening and closing String tags back into markup
				// text; for example, name="t" with body a<b x="1">c</b> stores a<b x="1">c</b>
				// under "t".
				while (!(parser.getEventType() == XmlPullParser.END_TAG && TAG_STRING
						.equals(parser.getName()))) {
					switch (parser.getEventType()) {
					case XmlPullParser.START_TAG:
						resBuffer.append("<" + parser.getName());
						for (int i = 0; i < parser.getAttributeCount(); i++)
							resBuffer.append(" " + parser.getAttributeName(i)
									+ "=\"" + parser.getAttributeValue(i)
									+ "\"");
						// For an empty tag such as <br/> the parser still reports a separate
						// END_TAG; stepping over it here writes "<br/>" once instead of
						// "<br/></br>".
						if (parser.isEmptyElementTag()) {
							resBuffer.append("/");
							parser.next();
						}
						resBuffer.append(">");
						break;
					case XmlPullParser.END_TAG:
						resBuffer.append("</" + parser.getName() + ">");
						break;
					case XmlPullParser.TEXT:
						resBuffer.append(parser.getText());
						break;
					}
					parser.next();
				}
				// A later String with the same name replaces the earlier value.
				strRes.put(key, resBuffer.toString());
			}
		} catch (Exception e) {
			AvatarLog.logException(e);
			throw e;
		}
	}

	public static final String EXTRA_URL = "extra_url";

	public HashMap getStrRes() {
		return strRes;
	}

	public String getXmlHostUrl() {
		// Keeps everything up to and including the last slash, e.g. "dir/sub/page.xml" gives
		// "dir/sub/".
		return xmlUrl.substring(0, xmlUrl.lastIndexOf("/") + 1);
	}

	@Override
	protected String getLogData() {
		return "{url:"+xmlUrl+"}";
	}

	/**
	 * loads the XML layout in a background task and shows it when done.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setBackgroundDrawableResource(R.drawable.background);
		Intent intent = this.getIntent();
		xmlUrl = intent.getStringExtra(EXTRA_URL);
		// The activity is passed twice: once as the owner whose views are built and once as the
		// BaseActivity context of the task.
		CustomActivity$PrepareCustomActivityTask customeTask = new CustomActivity$PrepareCustomActivityTask(this, this,xmlUrl);
		customeTask.execute(new Void[0]);
	}

	protected void onRestart() {
		// Repeats the onScroll image reload, preceded by onScrollStart on the scroll controller.
		if (this.aScroll != null)
			this.aScroll.onScrollStart();

		Iterator aivit = this.aivs.iterator();
		while (aivit.hasNext()) {
			AsyncImageView aiv = (AsyncImageView) aivit.next();
			if (!aiv.isInScrollContainer()) {
				aiv.recoverImage();
			}
		}
		super.onRestart();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}

}
