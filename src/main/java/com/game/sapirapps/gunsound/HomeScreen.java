package com.game.sapirapps.gunsound;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class HomeScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
    }
    // Click handler of the home screen's button: opens the guns.
    public void openGuns(View view) {
        startActivity(new Intent(this, MainActivity.class));
    }
}
