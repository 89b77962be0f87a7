package com.ixdevel.yenibiris.photo;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.edmodo.cropper.CropImageView;
import com.ixdevel.yenibiris.AppTest;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.CvFragment;
import com.ixdevel.yenibiris.modules.cv.views.CvView;
import com.ixdevel.yenibiris.modules.logic.utils.FileUtils;
import com.ixdevel.yenibiris.modules.photo.CameraFragment;
import com.ixdevel.yenibiris.modules.photo.GalleryFragment;
import com.ixdevel.yenibiris.modules.photo.ImageCropFragment;
import com.ixdevel.yenibiris.modules.photo.views.CameraView;
import com.ixdevel.yenibiris.modules.service.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile photo from the device's gallery and camera (Robolectric's media store and camera), cropped and uploaded. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest extends AppTest {
	@Before
	public void mediaStore() {
		Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
	}

	/** Job 33: the gallery's grid (newest first), pick, crop, upload; the drawer and the CV screen show the new photo. */
	@Test
	public void galleryPhotoIsCroppedUploadedAndShown() throws Exception {
		addImage(300, 200, Color.RED, 1000, 0);
		addImage(300, 200, Color.BLUE, 2000, 0);
		signIn();
		chooser().findViewById(R.id.gallery).performClick();
		GridView grid = (GridView) waitForScreen(GalleryFragment.class).getView().findViewById(R.id.gallery);
		assertEquals(2, grid.getChildCount());
		assertEquals(Color.BLUE, color(image(grid.getChildAt(0))));
		assertEquals(Color.RED, color(image(grid.getChildAt(1))));
		grid.performItemClick(grid.getChildAt(1), 1, grid.getAdapter().getItemId(1));
		assertEquals(240, cropped().getWidth());
		click(R.id.done);
		waitForDrawerPhoto(Color.RED);

		activity.findViewById(R.id.cvs).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return find(activity.getWindow().getDecorView(), CvView.class) != null;
			}
		});
		find(activity.getWindow().getDecorView(), CvView.class).performClick();
		CvFragment cv = waitForScreen(CvFragment.class);
		assertEquals(Color.RED, color(image(cv.getView().findViewById(R.id.user_image))));
	}

	/** Job 34: the preview, front and back, a tap (after focusing) and the button shoot; crop and upload. */
	@Test
	public void cameraPhotoIsShotCroppedAndUploaded() throws Exception {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
		signIn();
		chooser().findViewById(R.id.camera).performClick();
		waitForScreen(CameraFragment.class);
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		click(R.id.change);
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		ShadowCamera front = preview();
		assertTrue(front.isPreviewing());

		// A tap focuses, and the focused camera shoots. Robolectric's camera hands the app an empty
		// picture, so the test puts the sensor's JPEG into the file the app saved it to.
		holder().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		front.invokeAutoFocusCallback(true, camera());
		shoot(Color.GREEN);
		assertEquals(160, cropped().getWidth());
		click(R.id.cancel);

		waitForScreen(CameraFragment.class);
		click(R.id.change);
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		top().getView().findViewById(R.id.done).performClick();
		shoot(Color.GREEN);
		assertEquals(160, cropped().getWidth());
		click(R.id.done);
		waitForDrawerPhoto(Color.GREEN);
	}

	/** Job 34: two quick taps on the preview take one picture and open one crop screen (a device throws on the second shot). */
	@Test
	public void twoQuickTapsShootOnce() throws Exception {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		signIn();
		chooser().findViewById(R.id.camera).performClick();
		waitForScreen(CameraFragment.class);
		int screens = activity.getSupportFragmentManager().getBackStackEntryCount();
		ShadowCamera back = preview();
		for (int i = 0; i < 2; i++) {
			holder().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			back.invokeAutoFocusCallback(true, camera());
		}
		shoot(Color.GREEN);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(screens + 1, activity.getSupportFragmentManager().getBackStackEntryCount());
	}

	/** Job 34: with no camera, or no front one, "Kamera kullanılamıyor."; the screen closes, or falls back to the back camera and turns its shot as one. */
	@Test
	public void cameraThatCannotOpen() throws Exception {
		signIn();
		chooser().findViewById(R.id.camera).performClick();
		MaterialDialog error = (MaterialDialog) waitForDialog("Kamera kullanılamıyor.");
		waitForScreen(MainFragment.class);
		assertFalse(activity.isFinishing());
		error.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		chooser().findViewById(R.id.camera).performClick();
		waitForScreen(CameraFragment.class);
		click(R.id.change);
		waitForDialog("Kamera kullanılamıyor.");
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertTrue(preview().isPreviewing());
		// the back camera's shot is turned as one (90 degrees: the red left half on top)
		top().getView().findViewById(R.id.done).performClick();
		shoot(Color.MAGENTA);
		assertEquals("top", redSide(cropped()));
	}

	/** The crop screen turns the picture by its EXIF orientation (90, 180, 270); without one it keeps the gallery's 0. */
	@Test
	public void cropTurnsPictureByExif() throws Exception {
		int[] exif = {ExifInterface.ORIENTATION_UNDEFINED, ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_180,
				ExifInterface.ORIENTATION_ROTATE_270};
		for (int i = 0; i < exif.length; i++)
			addImage(300, 200, Color.MAGENTA, 1000 - i, exif[i]);
		signIn();
		chooser().findViewById(R.id.gallery).performClick();
		// Where the picture's red left half lands after turning (its right half is blue)
		String[] redSide = {"left", "top", "right", "bottom"};
		for (int i = 0; i < exif.length; i++) {
			GridView grid = (GridView) waitForScreen(GalleryFragment.class).getView().findViewById(R.id.gallery);
			grid.performItemClick(grid.getChildAt(i), i, grid.getAdapter().getItemId(i));
			assertEquals(redSide[i], redSide(cropped()));
			click(R.id.cancel);
		}
	}

	/** A photo the service refuses (smaller than it takes) shows "Profil fotoğrafı değiştirilemedi" and stays on the crop screen. */
	@Test
	public void refusedUploadShowsFailure() throws Exception {
		addImage(40, 40, Color.RED, 1000, 0);
		signIn();
		chooser().findViewById(R.id.gallery).performClick();
		GridView grid = (GridView) waitForScreen(GalleryFragment.class).getView().findViewById(R.id.gallery);
		grid.performItemClick(grid.getChildAt(0), 0, grid.getAdapter().getItemId(0));
		cropped();
		click(R.id.done);
		waitForDialog("Profil fotoğrafı değiştirilemedi");
		assertTrue(top() instanceof ImageCropFragment);
	}

	private Dialog chooser() throws Exception {
		activity.findViewById(R.id.user_image).performClick();
		return waitForDialog("Profil Fotoğrafını Değiştir");
	}

	/** Waits for the crop screen's picture and returns what it would upload. */
	private Bitmap cropped() throws Exception {
		final CropImageView cropper = (CropImageView) waitForScreen(ImageCropFragment.class).getView().findViewById(R.id.cropper);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return image(cropper) != null && !cropper.isLayoutRequested();
			}
		});
		return cropper.getCroppedImage();
	}

	private void waitForDrawerPhoto(final int color) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return top() instanceof MainFragment && color(image(activity.findViewById(R.id.user_image))) == color;
			}
		});
	}

	private FrameLayout holder() {
		return (FrameLayout) top().getView().findViewById(R.id.camera_holder);
	}

	/** The camera of the preview, once its surface is there (the window system makes it). */
	private ShadowCamera preview() throws Exception {
		ShadowSurfaceView surface = Shadow.extract(holder().getChildAt(0));
		surface.getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.OPAQUE, 480, 640);
		return Shadow.extract(camera());
	}

	/** The camera the preview shows. */
	private Camera camera() throws Exception {
		Field field = CameraView.class.getDeclaredField("mCamera");
		field.setAccessible(true);
		return (Camera) field.get(holder().getChildAt(0));
	}

	/** The shot's picture (a 300×200 JPEG of one colour), written where the app saved the shot, before the crop screen reads it. */
	private void shoot(int color) throws Exception {
		FileOutputStream out = new FileOutputStream(FileUtils.getFile(activity, "profile_picture"));
		picture(300, 200, color).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	private static void addCamera(int id, int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		ShadowCamera.addCameraInfo(id, info);
	}

	/** The first view of the type under the root. */
	private static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root))
			return type.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The bitmap of the first image view under the root, or null. */
	private static Bitmap image(View root) {
		ImageView view = find(root, ImageView.class);
		return view != null && view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	/** The colour in the bitmap's middle, rounded to the pure colours the test uses (JPEG shifts them a little); 0 for none. */
	private static int color(Bitmap bitmap) {
		return bitmap == null ? 0 : pure(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
	}

	private static int pure(int pixel) {
		return Color.rgb(Color.red(pixel) > 127 ? 255 : 0, Color.green(pixel) > 127 ? 255 : 0, Color.blue(pixel) > 127 ? 255 : 0);
	}

	/** The side of the bitmap whose two quarters are red. */
	private static String redSide(Bitmap bitmap) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		boolean topLeft = red(bitmap, w / 4, h / 4), topRight = red(bitmap, w * 3 / 4, h / 4), bottomLeft = red(bitmap, w / 4, h * 3 / 4);
		return topLeft && bottomLeft ? "left" : topLeft && topRight ? "top" : topRight ? "right" : bottomLeft ? "bottom" : null;
	}

	private static boolean red(Bitmap bitmap, int x, int y) {
		return pure(bitmap.getPixel(x, y)) == Color.RED;
	}

	/** A picture of one colour; magenta stands for one with a red left half and a blue right half, so its turning shows. */
	private static Bitmap picture(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		if (color == Color.MAGENTA) {
			Paint paint = new Paint();
			paint.setColor(Color.RED);
			bitmap.eraseColor(Color.BLUE);
			new Canvas(bitmap).drawRect(0, 0, width / 2, height, paint);
		}
		return bitmap;
	}

	/** Puts a JPEG into the device's media store, as a photo taken at the given time, with an EXIF orientation (0: none). */
	private static void addImage(int width, int height, int color, long taken, int orientation) throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.Images.Media.DATE_TAKEN, taken);
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		cursor.moveToFirst();
		File file = new File(cursor.getString(0));
		cursor.close();
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		picture(width, height, color).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		if (orientation != 0) {
			ExifInterface exif = new ExifInterface(file.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
			exif.saveAttributes();
		}
	}
}
