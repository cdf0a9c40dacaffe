// Stand-in for ML Kit's on-device text recognition (no model here): it reads text drawn in the plain 5x7 dot
// font of GLYPHS (dark on light, any whole scale, lines apart), one text line per band of dark rows.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

public final class TextRecognition {
    /** Character, then its 7 rows of 5 dots. */
    public static final String[] GLYPHS = {
        "A01110100011000111111100011000110001", "B11110100011000111110100011000111110", "C01110100011000010000100001000101110",
        "D11110100011000110001100011000111110", "E11111100001000011110100001000011111", "F11111100001000011110100001000010000",
        "G01110100011000010111100011000101111", "H10001100011000111111100011000110001", "I01110001000010000100001000010001110",
        "J00111000100001000010000101001001100", "K10001100101010011000101001001010001", "L10000100001000010000100001000011111",
        "M10001110111010110101100011000110001", "N10001100011100110101100111000110001", "O01110100011000110001100011000101110",
        "P11110100011000111110100001000010000", "Q01110100011000110001101011001001101", "R11110100011000111110101001001010001",
        "S01111100001000001110000010000111110", "T11111001000010000100001000010000100", "U10001100011000110001100011000101110",
        "V10001100011000110001100010101000100", "W10001100011000110101101011010101010", "X10001100010101000100010101000110001",
        "Y10001100011000101010001000010000100", "Z11111000010001000100010001000011111", "001110100011001110101110011000101110",
        "100100011000010000100001000010001110", "201110100010000100010001000100011111", "311111000100010000010000011000101110",
        "400010001100101010010111110001000010", "511111100001111000001000011000101110", "600110010001000011110100011000101110",
        "711111000010001000100010000100001000", "801110100011000101110100011000101110", "901110100011000101111000010001001100",
        ".00000000000000000000000000110001100", ",00000000000000000000011000010001000", "!00100001000010000100001000000000100",
        "?01110100010000100010001000000000100", "-00000000000000011111000000000000000", ":00000011000110000000011000110000000",
    };

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return image -> {
            try {
                return Tasks.forResult(new Text(read(image.getBitmapInternal())));
            } catch (RuntimeException e) {
                return Tasks.forException(e);
            }
        };
    }

    static String read(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        boolean[] ink = new boolean[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            ink[i] = Color.alpha(p) > 127 && Color.red(p) * 3 + Color.green(p) * 6 + Color.blue(p) < 1280;
        }
        List<String> lines = new ArrayList<>();
        for (int y = 0; y < h; ) {
            while (y < h && !rowHasInk(ink, w, y)) y++;
            int top = y;
            while (y < h && rowHasInk(ink, w, y)) y++;
            if (y - top >= 7) {
                String line = readLine(ink, w, top, y);
                if (!line.isEmpty()) lines.add(line);
            }
        }
        return String.join("\n", lines);
    }

    private static boolean rowHasInk(boolean[] ink, int w, int y) {
        for (int x = 0; x < w; x++) if (ink[y * w + x]) return true;
        return false;
    }

    /** Reads one band of rows on a 6-dot pitch, trying where the first cell starts. */
    private static String readLine(boolean[] ink, int w, int top, int bottom) {
        double s = (bottom - top) / 7.0;
        int first = w, last = -1;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < w; x++) {
                if (ink[y * w + x]) {
                    first = Math.min(first, x);
                    last = Math.max(last, x);
                }
            }
        }
        String best = "";
        double bestScore = Double.MAX_VALUE;
        for (int k = 0; k < 5; k++) {
            double x0 = first - k * s;
            StringBuilder text = new StringBuilder();
            int misses = 0, cells = 0;
            for (double cx = x0; cx <= last; cx += 6 * s, cells++) {
                int dots = 0;
                boolean[] cell = new boolean[35];
                for (int i = 0; i < 35; i++) {
                    int x = (int) (cx + (i % 5 + 0.5) * s), y = (int) (top + (i / 5 + 0.5) * s);
                    cell[i] = x >= 0 && x < w && ink[y * w + x];
                    if (cell[i]) dots++;
                }
                if (dots == 0) {
                    text.append(' ');
                } else {
                    int bestGlyph = -1, bestDistance = 36;
                    for (int g = 0; g < GLYPHS.length; g++) {
                        int d = 0;
                        for (int i = 0; i < 35; i++) {
                            if (cell[i] != (GLYPHS[g].charAt(i + 1) == '1')) d++;
                        }
                        if (d < bestDistance) {
                            bestDistance = d;
                            bestGlyph = g;
                        }
                    }
                    text.append(GLYPHS[bestGlyph].charAt(0));
                    misses += bestDistance;
                }
            }
            double score = misses / (double) Math.max(cells, 1);
            if (score < bestScore) {
                bestScore = score;
                best = text.toString().trim().replaceAll(" +", " ");
            }
        }
        return best;
    }
}
