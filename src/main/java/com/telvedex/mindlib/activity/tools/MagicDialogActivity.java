/*
 * Shows a dialog-styled screen where the user adjusts six integer values A to F, each on a seek
 * bar mirrored by a text view, and returns them. Starting values come from the intent and are
 * mapped to seek-bar progress by adding one, and each text view shows its bar's value as the bar
 * moves. The confirm button maps every bar's progress back by subtracting one, puts the six values
 * in a result intent under the same keys, sets RESULT_OK and finishes.
 */
package com.telvedex.mindlib.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.R;

public class MagicDialogActivity extends AppCompatActivity {
    @BindView(R.id.a_seek_bar)      SeekBar aSeekBar;
    @BindView(R.id.b_seek_bar)      SeekBar bSeekBar;
    @BindView(R.id.c_seek_bar)      SeekBar cSeekBar;
    @BindView(R.id.d_seek_bar)      SeekBar dSeekBar;
    @BindView(R.id.e_seek_bar)      SeekBar eSeekBar;
    @BindView(R.id.f_seek_bar)      SeekBar fSeekBar;
    @BindView(R.id.a_value)         TextView aValueView;
    @BindView(R.id.b_value)         TextView bValueView;
    @BindView(R.id.c_value)         TextView cValueView;
    @BindView(R.id.d_value)         TextView dValueView;
    @BindView(R.id.e_value)         TextView eValueView;
    @BindView(R.id.f_value)         TextView fValueView;
    @BindView(R.id.sure_btn)        Button sureBtn;

    private Unbinder unbinder;
    private SeekBarChangeHandler seekBarListener;
    /**
     * These are the starting values read from the intent. They stay -1 when an extra is absent,
     * which maps to progress 0.
     */
    private int aResult = -1;
    private int bResult = -1;
    private int cResult = -1;
    private int dResult = -1;
    private int eResult = -1;
    private int fResult = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic_dialog);

        // Dialog 宽度设置
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Sets the window to 85% of the screen width: on a 1080 px wide screen that gives 918 px,
        // and the cast truncates any fraction.
        layoutParams.width = (int) (DisplayUtils.getScreenWidth(this) * 0.85);
        getWindow().setAttributes(layoutParams);

        // Binding must come before setupSeekBars, which dereferences the bound views.
        unbinder = ButterKnife.bind(this);

        // The values must be read before setupSeekBars, which turns them into initial progress.
        readIntentValues();
        setupSeekBars();
    }

    @Override
    protected void onDestroy() {
        // The null check is needed because unbinder stays null if onCreate never reached the bind
        // call.
        if (unbinder != null){
            unbinder.unbind();
        }
        super.onDestroy();
    }

    private void readIntentValues(){
        Intent intent = getIntent();
        aResult = intent.getIntExtra("KEY_EXTRA_A", -1);
        bResult = intent.getIntExtra("KEY_EXTRA_B", -1);
        cResult = intent.getIntExtra("KEY_EXTRA_C", -1);
        dResult = intent.getIntExtra("KEY_EXTRA_D", -1);
        eResult = intent.getIntExtra("KEY_EXTRA_E", -1);
        fResult = intent.getIntExtra("KEY_EXTRA_F", -1);
    }

    private void setupSeekBars(){
        seekBarListener = new SeekBarChangeHandler();

        // Listeners are attached before setProgress, so an initial progress that differs from the
        // bar's current one updates the text view. A progress equal to the current one fires no
        // callback, and the text view then keeps its layout text.
        aSeekBar.setOnSeekBarChangeListener(seekBarListener);
        bSeekBar.setOnSeekBarChangeListener(seekBarListener);
        cSeekBar.setOnSeekBarChangeListener(seekBarListener);
        dSeekBar.setOnSeekBarChangeListener(seekBarListener);
        eSeekBar.setOnSeekBarChangeListener(seekBarListener);
        fSeekBar.setOnSeekBarChangeListener(seekBarListener);

        aSeekBar.setProgress(toProgress(aResult));
        bSeekBar.setProgress(toProgress(bResult));
        cSeekBar.setProgress(toProgress(cResult));
        dSeekBar.setProgress(toProgress(dResult));
        eSeekBar.setProgress(toProgress(eResult));
        fSeekBar.setProgress(toProgress(fResult));

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("KEY_EXTRA_A", toValue(aSeekBar.getProgress()));
                data.putExtra("KEY_EXTRA_B", toValue(bSeekBar.getProgress()));
                data.putExtra("KEY_EXTRA_C", toValue(cSeekBar.getProgress()));
                data.putExtra("KEY_EXTRA_D", toValue(dSeekBar.getProgress()));
                data.putExtra("KEY_EXTRA_E", toValue(eSeekBar.getProgress()));
                data.putExtra("KEY_EXTRA_F", toValue(fSeekBar.getProgress()));
                setResult(RESULT_OK, data);

                finish();
            }
        });
    }

    /**
     * Shifts a value up by one so that -1 lands on progress 0; for example, value 3 becomes
     * progress 3+1 = 4.
     */
    private int toProgress(int value){
        return value+1;
    }

    /**
     * This is the inverse of toProgress: progress 0 gives -1, and progress 4 gives 3.
     */
    private int toValue(int progress){
        return progress-1;
    }

    /**
     * One listener is shared by all six bars, and it picks the text view to update from the bar's
     * id.
     */
    private class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener{

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // This runs for both user drags and programmatic setProgress calls, because fromUser
            // is not checked.
            int value = toValue(progress);
            switch (seekBar.getId()){
                case R.id.a_seek_bar:
                    aValueView.setText(String.valueOf(value));
                    break;
                case R.id.b_seek_bar:
                    bValueView.setText(String.valueOf(value));
                    break;
                case R.id.c_seek_bar:
                    cValueView.setText(String.valueOf(value));
                    break;
                case R.id.d_seek_bar:
                    dValueView.setText(String.valueOf(value));
                    break;
                case R.id.e_seek_bar:
                    eValueView.setText(String.valueOf(value));
                    break;
                case R.id.f_seek_bar:
                    fValueView.setText(String.valueOf(value));
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

}
