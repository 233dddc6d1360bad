/*
 * Finds every QR code in a bitmap with ZXing. The pixels are copied into an ARGB array, turned
 * into luminance, binarized, and then scanned by the multi-code reader.
 */
package app.common.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * 识别图片中的二维码（ZXing）
 */
public class QrDecoder {

    /**
     * 返回图中找到的全部二维码；没有二维码或bitmap为null时返回空数组
     */
    public static Result[] decode(Bitmap bitmap) {
        if (bitmap == null) {
            return new Result[0];
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // width*height ints hold the whole bitmap row by row; the stride equals the width, so the
        // rows are packed.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER spends more time so that harder codes are still found, and CHARACTER_SET
        // decodes byte-mode contents as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeMultiReader().decodeMultiple(binaryBitmap, hints);
        } catch (NotFoundException e) {
            return new Result[0];
        }
    }
}
