/*
 * Drives a percentage label in a TextView from CountDownTimers that tick once a second. A list
 * timer climbs to 10% over ten seconds, and a loading timer climbs from 16% to 90% over sixty.
 * TimeEndSet or finishTimer then cancels the timer. Both set methods store their timer in _timer
 * and reset the tick count _initTime, so the end calls act on whichever timer was started last.
 * The loading steps after the twentieth tick also depend on the static counter intVal.
 */
package kr.tj.realmasterassist.common;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCheck {

    Context _context;

    private CountDownTimer _timer;
    private CountDownTimer _loadingtimer;

    /**
     * Values are in milliseconds: a one-second tick, a ten-second list run and a sixty-second
     * loading run.
     */
    long SECOND = 1000;
    long LIST_SECOND = SECOND * 10;
    long LOADING_SECOND = SECOND * 60;
    /**
     * Ticks counted since the last set call; each tick advances it by one before the label is
     * mapped.
     */
    int _initTime;

    boolean _blloding = false;
    TextView _tvTime;

    static int timeFlag = 0;
    /**
     * Static, so every instance shares this step counter. It starts at 1, TimeLodingSet sets it
     * back to 1, and finishTimer resets it to 0.
     */
    static int intVal = 1;

    /**
     * Each tick shows TimeListVal of the tick count; when the ten seconds end, the label is set to
     * 10%.
     */
    public void TimeListSet(TextView tvTime) {

        _initTime = 0;
        _tvTime = tvTime;
        _timer = new CountDownTimer(LIST_SECOND, SECOND) {

            @Override
            public void onTick(long millisUntilFinished) {
                _initTime++;
                _tvTime.setText(TimeListVal(_initTime));

            }

            @Override
            public void onFinish() {
                _tvTime.setText("10%");
            }
        }.start();
    }

    public void TimeLodingSet(TextView tvTime) {

        _initTime = 0;
        // Resets the shared step counter so the slow phase after tick 20 starts from the same
        // point on every run.
        intVal = 1;
        _tvTime = tvTime;
        _timer = new CountDownTimer(LOADING_SECOND, SECOND) {

            @Override
            public void onTick(long millisUntilFinished) {
                _initTime++;
                _tvTime.setText(TimeLodingVal(_initTime));

            }

            @Override
            public void onFinish() {
                _tvTime.setText("90%");
            }
        }.start();
    }

    /**
     * Cancelling first stops any later tick from overwriting the final text. Code 4 shows 95% and
     * code 6 shows 99%; any other code only cancels.
     */
    public void TimeEndSet(TextView tvTime, int _code) {

        //최종 종료시 타이머 취소
        if (_timer != null) {
            _timer.cancel();
        }

        _tvTime = tvTime;

        if(_code == 4) {
            _tvTime.setText("95%");
        }else if (_code == 6){
            _tvTime.setText("99%");
        }
    }
    /**
     * Does nothing if no timer was ever started; otherwise cancels it and sets the shared counter
     * to 0.
     */
    public void finishTimer() {
        if (_timer == null)
            return;

        _timer.cancel();
        intVal = 0;
       }

    /**
     * Ticks 1-10 give 6n+10 (16% to 70%) and ticks 11-20 give n+60 (71% to 80%). From tick 21,
     * intVal rises by one each tick and the label moves only when it is divisible by 4: tick 23
     * makes intVal 4 (81%) and tick 59 makes it 40 (90%). Tick 60 or more gives 90%.
     */
    private String TimeLodingVal(int initValue) {
        String str = "";
        if (initValue >= 1 && initValue <  11){
            str = String.valueOf((initValue * 6) + 10);
            str = (str + "%");
        }else if(initValue >= 11 && initValue < 21){
            str = String.valueOf((initValue) + 60);
            str = (str + "%");
        }else if(initValue >= 21 && initValue < 60){
            intVal++;
            int temp = intVal%4;
            if (temp == 0){
                str = String.valueOf((intVal/4) + 80);
                str = (str + "%");

            }else {
                // Between steps the label keeps whatever it last showed.
                str = _tvTime.getText().toString();
            }

        } else {
            str = "90%";
        }

        return str;
    }


    /**
     * Ticks 1-3 rise by 2% and ticks 4-7 by 1%, reaching 10%; every other value, 0 included, gives
     * 10%.
     */
    private String TimeListVal(int initValue) {
        String str = "";
        if (initValue == 1) {
            str = "2%";
        } else if (initValue == 2) {
            str = "4%";
        } else if (initValue == 3) {
            str = "6%";
        } else if (initValue == 4) {
            str = "7%";
        } else if (initValue == 5) {
            str = "8%";
        } else if (initValue == 6) {
            str = "9%";
        } else if (initValue == 7) {
            str = "10%";
        } else {
            str = "10%";
        }

        return str;
    }
}
