/*
 * Renders a string as a QR code bitmap with ZXing, using UTF-8, error correction level M and a
 * two-module margin. Each BitMatrix cell becomes one pixel of an RGB_565 bitmap. Also converts a
 * bitmap's pixels to luma values in a YUV 4:2:0-sized buffer, and holds a private helper that
 * re-decodes Latin-1-encodable text as GB2312.
 */
package com.brilelor.wwd.redpag.utils;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;

public class EncodeUtils
{
    /**
     * 将字符串转换成二维码
     *
     * @param str 自定义二维码的内容
     * @param width 二维码的宽度
     * @param height 二维码的高度
     * @return 生成的二维码bitmap对象
     */
    public static Bitmap encodeAsBitmap(String str, int width, int height)
    {
        /*
				二维码的排错等级为M
				并且定义其外边框为2，边距越小二维码显示效果则越明显
		*/
        HashMap<EncodeHintType, Object> hst = new HashMap<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");//编译成二维码的图片中嵌入文字的编码格式
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);//设置二维码的排错等级
        hst.put(EncodeHintType.MARGIN, 2);//定义二维码的外边框
        // Encoding errors are caught and logged, and the method then returns null, so callers must
        // handle a null bitmap.
        BitMatrix result = null;
        try {

            result = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, width, height,hst);

            int w = width;
            int h = height;
            // Pixels are stored in row-major order at index y*w+x. For example, 300x300 needs
            // 90000 ints.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Set cells get 0x00000000. RGB_565 has no alpha channel, so these render
                    // black and unset cells render white.
                    if (result.get(x, y)) {
                        pixels[y * w + x] = 0x00000000;
                    } else {
                        pixels[y * w + x] = 0xffffffff;
                    }
                }
            }

            return Bitmap.createBitmap(pixels, 0, w, w, h, Bitmap.Config.RGB_565);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    //能按ISO-8859-1编码的字符串按GB2312重新解码，失败时返回空串
    private static String recode(String str) {
        String formart = "";try {
       if (Charset.forName("ISO-8859-1").newEncoder().canEncode(str)){
           formart = new String(str.getBytes("ISO-8859-1"), "GB2312");
           str = formart;
           Log.i("1234      ISO8859-1", str);
       }else {
           Log.i("1234      stringExtra", str);
        }
    } catch (UnsupportedEncodingException e) {
    e.printStackTrace();
    str = formart;
}
        return str;
    }
    /**
     * The buffer is width*height*3/2 bytes, the size of a 4:2:0 frame. The first width*height
     * bytes hold one luma byte per pixel, in row-major order.
     */
    public static byte[] rgb2YUV(Bitmap bmp) {
         byte[] yuv=null;
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width*height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        yuv = new byte[width*height*3/2];
        int y, u, v;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                // Masking with 0xFFFFFF drops alpha before the 8-bit red, green and blue channels
                // are split out.
                int rgb = pixels[j*width+i] & 0xFFFFFF;
                int r = (rgb >> 16) & 0xFF;
                int g = (rgb >> 8) & 0xFF;
                int b = rgb & 0xFF;
                //rgb to yuv
                y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                // The weights are fixed-point values scaled by 256, with +128 added for rounding
                // before the shift.
                u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                // Example: white (255,255,255) gives 219+16 = 235 and black gives 16. The clamp
                // keeps Y within 16 to 255.
                y = y < 16 ? 16 : (y > 255 ? 255 : y);
        //write Y
                yuv[j*width+i] = (byte)y;
            }
        }
        return yuv;}
}
