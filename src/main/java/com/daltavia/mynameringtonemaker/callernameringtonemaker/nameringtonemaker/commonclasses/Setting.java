package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses;

import android.app.Activity;

/**
 * The settings screen. The app names no setting, so it shows only its title.
 */
public class Setting extends Activity {
}
