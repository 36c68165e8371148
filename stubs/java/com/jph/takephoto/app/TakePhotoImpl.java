// Stand-in for TakePhoto 4.0.x's TakePhotoImpl (com.jph.takephoto.app): starts the platform's camera or picker, then crops, turns and compresses the result in-app.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The camera writes straight into the output file when the app declares an androidx FileProvider
 * with authority "<package>.fileprovider" covering that file; otherwise the camera's small result
 * picture is used. The crop is the centred part of the picture with the asked aspect ratio.
 * Compression runs at once on the calling thread, so no progress dialog is shown.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 0x3101;
    private static final int REQUEST_GALLERY = 0x3102;
    /** Pictures are decoded at most this wide or high. */
    private static final int MAX_DECODE_SIDE = 2048;

    private static final String STATE_OUTPUT = "takephoto.outPutUri";
    private static final String STATE_ASPECT_X = "takephoto.aspectX";
    private static final String STATE_ASPECT_Y = "takephoto.aspectY";
    private static final String STATE_CAPTURE_TO_FILE = "takephoto.captureToFile";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private int aspectX;
    private int aspectY;
    private boolean captureToFile;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_OUTPUT)) {
            outPutUri = savedInstanceState.getParcelable(STATE_OUTPUT);
            aspectX = savedInstanceState.getInt(STATE_ASPECT_X);
            aspectY = savedInstanceState.getInt(STATE_ASPECT_Y);
            captureToFile = savedInstanceState.getBoolean(STATE_CAPTURE_TO_FILE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outPutUri != null) {
            outState.putParcelable(STATE_OUTPUT, outPutUri);
            outState.putInt(STATE_ASPECT_X, aspectX);
            outState.putInt(STATE_ASPECT_Y, aspectY);
            outState.putBoolean(STATE_CAPTURE_TO_FILE, captureToFile);
        }
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        remember(outPutUri, options);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureToFile = false;
        String authority = activity.getPackageName() + ".fileprovider";
        if (activity.getPackageManager().resolveContentProvider(authority, 0) != null) {
            try {
                Uri shared = FileProvider.getUriForFile(activity, authority, new File(outPutUri.getPath()));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, shared);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                captureToFile = true;
            } catch (IllegalArgumentException notCovered) {
                // The provider's paths do not cover the file: the camera hands back its small picture instead.
            }
        }
        start(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        remember(outPutUri, options);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, REQUEST_GALLERY);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The showCompressDialog argument is ignored here, unlike TakePhoto, where true makes the
        // library show a progress dialog while it compresses.
        this.compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    private void remember(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.aspectX = options != null ? options.getAspectX() : 0;
        this.aspectY = options != null ? options.getAspectY() : 0;
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "没有可用的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        TImage image;
        try {
            Bitmap picture;
            if (requestCode == REQUEST_CAPTURE) {
                if (captureToFile) {
                    picture = decodeUpright(Uri.fromFile(new File(outPutUri.getPath())));
                } else {
                    Bundle extras = data == null ? null : data.getExtras();
                    Object small = extras == null ? null : extras.get("data");
                    picture = small instanceof Bitmap ? (Bitmap) small : null;
                }
            } else {
                Uri picked = data == null ? null : data.getData();
                picture = picked == null ? null : decodeUpright(picked);
            }
            if (picture == null) {
                listener.takeFail(TResult.of(null), "没有获取到图片");
                return;
            }
            image = save(crop(picture));
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(null), "图片处理失败: " + e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(image));
    }

    /** Decodes the picture at a bounded size and, when asked, turns it by its EXIF orientation. */
    private Bitmap decodeUpright(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null || takePhotoOptions == null || !takePhotoOptions.isCorrectImage()) {
            return bitmap;
        }
        int degrees;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The centred part of the picture with the asked aspect ratio (the whole picture when none is asked). */
    private Bitmap crop(Bitmap picture) {
        if (aspectX <= 0 || aspectY <= 0) {
            return picture;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectY / aspectX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        if (cropWidth == width && cropHeight == height) {
            return picture;
        }
        return Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /** Writes the picture to the output file and, when compression is on, the compressed picture. */
    private TImage save(Bitmap picture) throws IOException {
        File original = new File(outPutUri.getPath());
        File dir = original.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        write(picture, 90, original);
        if (compressConfig == null) {
            return new TImage(original.getPath(), null);
        }
        Bitmap scaled = picture;
        int maxPixel = compressConfig.getMaxPixel();
        int longest = Math.max(picture.getWidth(), picture.getHeight());
        if (maxPixel > 0 && longest > maxPixel) {
            float scale = (float) maxPixel / longest;
            scaled = Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(picture.getWidth() * scale)),
                    Math.max(1, Math.round(picture.getHeight() * scale)), true);
        }
        int quality = 90;
        byte[] bytes = encode(scaled, quality);
        while (compressConfig.getMaxSize() > 0 && bytes.length > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes = encode(scaled, quality);
        }
        File compressed = original;
        if (compressConfig.isEnableReserveRaw()) {
            String name = original.getName();
            int dot = name.lastIndexOf('.');
            compressed = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + "_compress.jpg");
        }
        try (OutputStream out = new FileOutputStream(compressed)) {
            out.write(bytes);
        }
        return new TImage(original.getPath(), compressed.getPath());
    }

    private static byte[] encode(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    private static void write(Bitmap bitmap, int quality, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
