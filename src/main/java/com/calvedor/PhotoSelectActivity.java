/*
 * Gathers pictures for a case report. Tapping the position equal to the picture count opens
 * PhotoPopupWindow, whose buttons call takePicture or launch the gallery picker. onActivityResult
 * decodes the result and appends it to three parallel lists and to PhotoActivity.photos, then
 * refreshes the grid. Tapping an existing picture opens PhotoActivity at its index. onCreate
 * starts CaseInfoThread, and parseCaseInfo accepts a case only when its UserID matches the
 * logged-in user.
 */
package com.calvedor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fangxuntong.R;
import com.calvedor.base.BaseActivity;
import com.calvedor.model.BitmapUtils;
import com.calvedor.model.UserInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目上报: the user's case, up to six pictures from the camera or the gallery, and their upload
 * under the case's id.
 */
public class PhotoSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * These request codes let onActivityResult tell a camera result from a gallery result;
	 * GalleryPickListener passes PICK_PICTURE.
	 */
	static final int TAKE_PICTURE = 1;
	static final int PICK_PICTURE = 2;

	/**
	 * selectedBitmaps, uploadedFlags and imagePaths are parallel lists. onActivityResult appends
	 * to all three together, so index i names the same picture in each.
	 */
	List<Bitmap> selectedBitmaps = new ArrayList<Bitmap>();
	List<Boolean> uploadedFlags = new ArrayList<Boolean>();
	List<String> imagePaths = new ArrayList<String>();
	byte[] imageData;
	TextView caseIdView;
	String caseName;
	Handler uploadHandler = new UploadResultHandler(this);
	Thread uploadThread;
	ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();
	LinearLayout bottomBar;
	ScrollView scrollView;
	HorizontalScrollView thumbnailScroll;
	private GridView gridView;
	private PhotoGridAdapter adapter;
	/**
	 * Set by takePicture before the camera starts and read back when the TAKE_PICTURE result
	 * arrives.
	 */
	private String cameraPath;

	UserInfo getUserInfo() {
		return getLoginUser();
	}

	/** True when the reply names the user's case; its id is then shown. */
	boolean parseCaseInfo(String json) throws JSONException {
		// A null or empty reply means there is no case, and nothing is changed.
		if (json == null || json.length() == 0) {
			return false;
		}
		JSONObject caseInfo = new JSONObject(json);
		// If the reply's UserID differs from the logged-in user's id, the case is refused and
		// caseName keeps its old value.
		if (!caseInfo.optString("UserID").equals(getUserInfo().getId())) {
			return false;
		}
		caseName = caseInfo.getString("FCaseID");
		// The text view is updated through runOnUiThread, so this method can be called from a
		// background thread.
		runOnUiThread(new UpdateTextRunnable(this, caseIdView, new StringBuilder(caseName)));
		return true;
	}

	void refreshGrid() {
		adapter.notifyDataSetChanged();
		// ScrollOnPreDrawListener receives the grid's width as it is now, before the next layout
		// pass.
		thumbnailScroll.getViewTreeObserver().addOnPreDrawListener(
				new ScrollOnPreDrawListener(this, gridView.getWidth()));
	}

	/** Takes a picture with the camera into a file of its own. */
	void takePicture() {
		// The current time names the file, so each shot gets its own file in DCIM.
		File picture = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DCIM), System.currentTimeMillis() + ".jpg");
		picture.getParentFile().mkdirs();
		cameraPath = picture.getPath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture));
		startActivityForResult(intent, TAKE_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or picker returns here and leaves every list untouched.
		if (resultCode != RESULT_OK) {
			return;
		}
		String path = null;
		Bitmap bitmap = null;
		if (requestCode == TAKE_PICTURE) {
			path = cameraPath;
			bitmap = BitmapUtils.decodeFile(path);
		} else if (requestCode == PICK_PICTURE && data != null && data.getData() != null) {
			Uri uri = data.getData();
			// file URIs are decoded from their path. Any other URI is opened through the content
			// resolver, and the URI string is stored as the path.
			if ("file".equals(uri.getScheme())) {
				path = uri.getPath();
				bitmap = BitmapUtils.decodeFile(path);
			} else {
				path = uri.toString();
				try {
					bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		// A picture is added only when it decoded, which keeps the parallel lists the same length.
		if (bitmap != null) {
			selectedBitmaps.add(bitmap);
			imagePaths.add(path);
			uploadedFlags.add(false);
			PhotoActivity.photos.add(bitmap);
			refreshGrid();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == selectedBitmaps.size()) {
			new PhotoPopupWindow(this, this, gridView);
		} else {
			Intent intent = new Intent(this, PhotoActivity.class);
			// ID is the index in PhotoActivity.photos, which lines up with selectedBitmaps because
			// both are appended together.
			intent.putExtra("ID", position);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_select_loyout);
		// PhotoActivity.photos is static, so it is cleared here to drop pictures from an earlier
		// visit and keep the indices aligned.
		PhotoActivity.photos.clear();
		caseIdView = (TextView) findViewById(R.id.txt_fcaseid);
		scrollView = (ScrollView) findViewById(R.id.photo_scroll);
		thumbnailScroll = (HorizontalScrollView) findViewById(R.id.photo_thumbnails);
		bottomBar = (LinearLayout) findViewById(R.id.photo_bottom_bar);
		gridView = (GridView) findViewById(R.id.photo_grid);
		adapter = new PhotoGridAdapter(this, this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		findViewById(R.id.photo_submit).setOnClickListener(new SubmitClickListener(this));
		findViewById(R.id.btnfh).setOnClickListener(new FinishClickListener(this));
		View decorView = getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardLayoutListener(this, getWindowManager(), decorView));
		// Started last, after caseIdView is found, because parseCaseInfo writes to that view.
		new CaseInfoThread(this).start();
	}
}
