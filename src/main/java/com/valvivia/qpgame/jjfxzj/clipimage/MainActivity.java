/*
 * The picker is started from onCreate, and its answer is decoded in onActivityResult into the
 * picture field. clip reads that field when confirm is pressed, so it depends on onActivityResult
 * having stored a picture first.
 */
package com.valvivia.qpgame.jjfxzj.clipimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.valvivia.qpgame.jjfxzj.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The clip screen: asks the system for a picture, shows it, and on confirm returns the centred
 * square of it, JPEG-compressed and Base64-encoded, in the "path" extra. No pick, or back, returns
 * RESULT_CANCELED.
 */
public class MainActivity extends Activity {
    /**
     * Request code for the picture picker.
     */
    private static final int FLAG_PICK = 1;
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clip_image);
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clip();
            }
        });
        // Started straight from onCreate, so the layout with the confirm button waits behind the
        // picker until a result arrives.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), FLAG_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick carrying a URI is decoded; decodeStream returns null for data
        // that is not an image, which also leads to cancelling below.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                picture = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // picture is still null after a cancelled or failed pick, so the screen returns
        // RESULT_CANCELED and closes without showing anything.
        if (picture == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.image)).setImageBitmap(picture);
    }

    private void clip() {
        // For a 40 x 30 picture the side is 30 and the offsets are (40 - 30) / 2 = 5 and 0, which
        // cuts out the middle 30 x 30 square.
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2,
                (picture.getHeight() - side) / 2, side, side);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the Base64 text on a single line with no line breaks.
        setResult(RESULT_OK, new Intent().putExtra("path", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)));
        finish();
    }
}
