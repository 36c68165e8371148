package com.example.administrator.xinxuetu.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes with zxing.
 */
public class QRCodeUtil {

    /**
     * Encodes the content as a width x height QR code bitmap.
     *
     * @param character_set    text encoding of the content, e.g. "UTF-8" (ignored when empty)
     * @param error_correction error correction level "L", "M", "Q" or "H" (ignored when empty)
     * @param margin           quiet zone in modules, e.g. "1" (ignored when empty)
     * @param color_black      colour of the dark modules
     * @param color_white      colour of the light modules
     * @param logoBitmap       picture put in the centre, or null
     * @param logoPercent      share of the width the logo covers, 0 to 1
     * @param bitmap_black     picture whose pixels replace the dark colour, or null
     * @return the bitmap, or null when the content is empty, the size is not positive or the
     * content cannot be encoded
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height,
                                            String character_set, String error_correction, String margin,
                                            int color_black, int color_white, Bitmap logoBitmap,
                                            float logoPercent, Bitmap bitmap_black) {
        // Empty content or a non-positive size returns null before anything is encoded.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(error_correction)) {
                // An unknown level name makes valueOf throw IllegalArgumentException, which the
                // catch below turns into a null result.
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(error_correction));
            }
            if (!TextUtils.isEmpty(margin)) {
                // parseInt throws NumberFormatException, a subclass of IllegalArgumentException,
                // so a margin that is not a number also yields null.
                hints.put(EncodeHintType.MARGIN, Integer.parseInt(margin));
            }
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            if (bitmap_black != null) {
                // Scaled to exactly width x height so that getPixel(x, y) stays in bounds for
                // every module read below.
                bitmap_black = Bitmap.createScaledBitmap(bitmap_black, width, height, false);
            }
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Row-major index, matching the stride of width given to setPixels below.
                        pixels[y * width + x] = bitmap_black != null ? bitmap_black.getPixel(x, y) : color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logoBitmap != null) {
                return addLogo(bitmap, logoBitmap, logoPercent);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws the logo in the middle of the code, scaled to logoPercent of the code's width.
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logoBitmap, float logoPercent) {
        // A share outside 0 to 1 falls back to 0.2, a fifth of the code's width.
        if (logoPercent < 0F || logoPercent > 1F) {
            logoPercent = 0.2F;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        if (logoWidth <= 0 || logoHeight <= 0) {
            return src;
        }
        // One factor for both axes keeps the logo's aspect. Example: code 400 px wide, share 0.2,
        // logo 200 px wide gives scale 0.4, an 80 px logo.
        float scale = srcWidth * logoPercent / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // save and restore limit the scaling to the logo; the code itself is drawn at full size.
        canvas.save();
        // Scaling about the centre while the logo is drawn centred at its own size keeps its
        // centre on the code's centre.
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logoBitmap, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
        canvas.restore();
        return bitmap;
    }
}
