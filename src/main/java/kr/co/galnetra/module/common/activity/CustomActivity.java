package kr.co.galnetra.module.common.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the app's screens; the module fragments cast their host to it.
 */
public class CustomActivity extends AppCompatActivity {
}
