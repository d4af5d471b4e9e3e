/*
 * Shows a made-up percentage on a TextView while a connection runs, using CountDownTimer ticks
 * once per second. TimeListSet climbs 2% to 10% over 10 seconds, and TimeLodingSet climbs 16% to
 * 90% over 60 seconds. TimeEndSet then pins the text at 95% or 99% according to the status. Both
 * set methods store their timer in the same _timer field and count ticks in _initTime.
 * TimeLodingVal maps each tick to text and also advances the static loadingStep shared by every
 * instance.
 */
package kr.tj.m10_realmasterassist.common;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import kr.tj.m10_realmasterassist.net.WifiP2pManagerService;

public class TimeCheck {
    long SECOND = 1000;
    long LIST_SECOND = SECOND * 10;
    long LOADING_SECOND = SECOND * 60;
    TextView _tvTime;
    int _initTime;
    boolean _blloding  = false;
    private CountDownTimer _timer;
    private CountDownTimer _loadingtimer;
    static int timeFlag = 0;
    static int loadingStep = 1;
    Context _context;

    public void TimeListSet(TextView _tvTime) {
        // Restart the tick count so this phase's percentages begin from the first tick.
        _initTime = 0;
        this._tvTime = _tvTime;

        _timer = new CountDownTimer(LIST_SECOND,SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The tick count, not millisUntilFinished, picks the text, so the value depends
                // only on how many ticks have fired.
                _initTime++;
                TimeCheck.this._tvTime.setText(TimeListVal(_initTime));
            }

            @Override
            public void onFinish() {
                // The timer's end forces the closing value whatever the last tick showed.
                TimeCheck.this._tvTime.setText("10%");
            }
        }.start();
    }

    public void TimeLodingSet(TextView _tvTime) {
        // Both counters are reset because loadingStep drives the slow stretch of TimeLodingVal.
        _initTime = 0;
        loadingStep = 1;
        this._tvTime = _tvTime;

        // This timer goes into the same field as the list timer, so later cancels reach whichever
        // timer was started last.
        _timer = new CountDownTimer(LOADING_SECOND,SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                _initTime++;
                TimeCheck.this._tvTime.setText(TimeLodingVal(_initTime));
            }

            @Override
            public void onFinish() {
                TimeCheck.this._tvTime.setText("90%");
            }
        }.start();
    }

    /**
     * Cancels whichever timer was started last. Only status 4 and 6 change the text, and other
     * statuses leave it as it is.
     */
    public void TimeEndSet(TextView _tvTime, int status) {
        if (_timer != null)
            _timer.cancel();
        this._tvTime = _tvTime;
        if (status == WifiP2pManagerService.COM_STATUS_SOCKET_ING)
            _tvTime.setText("95%");
        else if (status == WifiP2pManagerService.COM_STATUS_BANJUGI_ING) {
            _tvTime.setText("99%");
        }
    }

    public void finishTimer() {
        if (_timer == null) return;
        _timer.cancel();
        // Resets the shared static counter; the next TimeLodingSet sets it to 1 again.
        loadingStep = 0;
    }


    private String TimeListVal(int time) {
        if (time == 1)      return "2%";
        else if (time == 2) return "4%";
        else if (time == 3) return "6%";
        else if (time == 4) return "7%";
        else if (time == 5) return "8%";
        else if (time == 6) return "9%";
        else
            return "10%";
    }

    private String TimeLodingVal(int time) {
        // Ticks 1 to 10 step by 6, so tick 3 shows 28% and tick 10 shows 70%. Ticks 11 to 20 add
        // one point each, from 71% to 80%.
        if (time >= 1 && time < (10 + 1))
            return String.valueOf(10 + (time * 6)) + "%";
        else if (time >= 11 && time < (20 + 1))
            return String.valueOf(60 + time) + "%";
        else if (time >= 21 && time < 60) {
            // loadingStep is static, so every instance shares it; TimeLodingSet sets it back to 1.
            // From the starting value 1, tick 24 makes it 5, which shows 81%.
            loadingStep++;
            // A new value appears only on every fourth tick.
            if (time % 4 == 0)
                return String.valueOf(80 + (loadingStep / 4)) + "%";
            else {
                // Between those ticks the text already on screen is kept, so the display holds
                // steady.
                return _tvTime.getText().toString();
            }
        }
        else
            return "90%";
    }
}
