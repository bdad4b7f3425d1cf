package kr.co.galnetra.imhero;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Draws a window's decor view into a PNG under target/screens/ (needs graphicsMode NATIVE). */
final class Screens {
    static final int WIDTH = 1080, HEIGHT = 1920;

    static File write(View decor, String name) throws IOException {
        decor.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, WIDTH, decor.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, Math.max(1, decor.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Screens() {
    }
}
