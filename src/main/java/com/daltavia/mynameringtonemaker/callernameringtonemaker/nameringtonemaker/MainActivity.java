/*
 * Picks one x-ray image and its caption from the static Activity_XrayList.target; the value is
 * read only once, in onCreate, so changing target later does not change a screen that is already
 * open.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.mynamerigntonemaker.gfnameringtonemaker.mynamesongmaker.daltavia.R;

/**
 * Shows the x-ray part that Activity_XrayList.target names: 3 skull, 4 left foot, 5 right foot.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ImageView partImage = (ImageView) findViewById(R.id.part_image);
        TextView partName = (TextView) findViewById(R.id.part_name);
        // Any target other than 3, 4 or 5 matches no branch, and both views stay as the layout
        // declares them.
        if (Activity_XrayList.target == 3) {
            partImage.setImageResource(R.drawable.xray_skull);
            partName.setText("Skull");
        } else if (Activity_XrayList.target == 4) {
            partImage.setImageResource(R.drawable.xray_left_foot);
            partName.setText("Left foot");
        } else if (Activity_XrayList.target == 5) {
            partImage.setImageResource(R.drawable.xray_right_foot);
            partName.setText("Right foot");
        }
    }
}
