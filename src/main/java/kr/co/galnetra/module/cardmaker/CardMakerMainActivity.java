package kr.co.galnetra.module.cardmaker;

import android.os.Bundle;
import android.view.View;

import kr.co.galnetra.module.cardmaker.ui.TitleBar;
import kr.co.galnetra.module.common.activity.CustomActivity;

/**
 * Hosts the card editor: CardEditFragment in activity_cardmaker_main, under a title bar whose back
 * button closes the editor. Activity results go on to the fragment through the superclass, so the
 * picked photo reaches CardEditFragment.onActivityResult.
 */
public class CardMakerMainActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardmaker_main);

        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.initTitlebarLeft(getString(R.string.layout_edit_label), TitleBar.TYPE.BTN_BACK, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
