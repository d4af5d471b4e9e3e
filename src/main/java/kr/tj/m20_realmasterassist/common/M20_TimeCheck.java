/*
 * Animates a percentage label and a ProgressBar with CountDownTimers that tick once a second.
 * TimeListSet climbs to 10% over ten seconds, TimeLodingSet climbs toward 90% over a minute,
 * TimeEndSet cancels and jumps to 95% or 99% by connection status, and finishTimer cancels. Both
 * start methods share _timer, _initTime and the static intVal. TimeLodingSet and TimeEndSet write
 * to _tvProgressbar, which only TimeListSet assigns, so TimeListSet must run first on the same
 * instance.
 */
package kr.tj.m20_realmasterassist.common;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import kr.tj.m20_realmasterassist.net.M20_WifiP2pManagerService;

public class M20_TimeCheck {
	private CountDownTimer _timer;
    private CountDownTimer _loadingtimer;
	int _initTime;
	long SECOND = 1000;
	long LIST_SECOND = 10000;
	long LOADING_SECOND = 60000;
	TextView _tvTime;
    Context _context;
    ProgressBar _tvProgressbar;
    static int timeFlag = 0;
    /**
     * Static, so shared by all instances; TimeLodingVal and TimeLodingVal_Progress both increment
     * it on each tick from 21 to 59, so it rises by two per tick.
     */
    static int intVal = 1;
    
 public void TimeListSet(TextView timeview,ProgressBar progress) {
	 _initTime = 0;
	 _tvTime = timeview;
     _tvProgressbar = progress;
     _timer = new CountDownTimer(LIST_SECOND, SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                _initTime++;

                _tvTime.setText(TimeListVal(_initTime));
                _tvProgressbar.setProgress(TimeListVal_Progressbar(_initTime));
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    public void TimeLodingSet(TextView timeview) {
    	intVal = 1;
    	_initTime = 0;
    	_tvTime = timeview;
        _timer = new CountDownTimer(LOADING_SECOND,SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                _initTime++;

                _tvTime.setText(TimeLodingVal(_initTime));
                // Runs after setText because for ticks not divisible by 4 the progress value is
                // parsed back from the label just written.
                _tvProgressbar.setProgress(TimeLodingVal_Progress(_initTime));
            }

            @Override
            public void onFinish() {
                _tvTime.setText("90%");
                _tvProgressbar.setProgress(90);
            }
        }.start();
    }

    /**
     * Steps other than COM_STATUS_SOCKET_ING and COM_STATUS_BANJUGI_ING leave the label and bar
     * unchanged after the cancel.
     */
    public void TimeEndSet(TextView timeview,int step) {
    	if (_timer != null) {
    		_timer.cancel();        	
        }
    	_tvTime = timeview;
        if (step == M20_WifiP2pManagerService.COM_STATUS_SOCKET_ING) {
            _tvTime.setText("95%");
            _tvProgressbar.setProgress(95);
        }else if (step == M20_WifiP2pManagerService.COM_STATUS_BANJUGI_ING) {
            _tvTime.setText("99%");
            _tvProgressbar.setProgress(99);
        }
    }
  
	/**
	 * No-op if no timer was started; the zeroed intVal is set back to 1 by the next TimeLodingSet.
	 */
	public void finishTimer(){
		if (_timer == null) {
    		return;
    	}
		_timer.cancel();
        intVal = 0;
    }
 
    /**
     * Ticks 1 to 6 map to 2, 4, 6, 7, 8 and 9 percent; every other value, zero included, gives
     * 10%. TimeListVal_Progressbar must keep the same table.
     */
    private String TimeListVal(int value) {
    	String timeData;
        if (value == 1) {
            timeData = "2%";
        }else if(value == 2){
        	timeData = "4%";
        }else if(value == 3){
        	timeData = "6%";
        }else if(value == 4){
            timeData = "7%";
        }else if(value == 5){
            timeData = "8%";
        }else if(value == 6){
            timeData = "9%";
        }else {
        	timeData = "10%";
        }

        return  timeData;
    }

    // 1~10초: 16~70%, 11~20초: 71~80%, 21~59초: 4초마다 조금씩 증가, 이후 90%
    private String TimeLodingVal(int time) {
        String timeData;
        if (time >= 1 && time < 11) {
            timeData = String.valueOf(10+(6*time))+"%";
        }else if(time >= 11 && time < 21){
            timeData = String.valueOf(60+time)+"%";
        }else if(time >= 21 && time < 60){
            // Example: after TimeLodingSet sets intVal to 1, ticks 21 to 23 raise it to 7 while
            // keeping the label; tick 24 raises it to 8 here, giving 80+8/4 = 82%, and to 9 in the
            // progress helper, which also gives 82.
            intVal++;
            if(time%4==0)
                timeData = String.valueOf(80+(intVal/4))+"%";
            else
                timeData = _tvTime.getText().toString();
        }else {
            timeData = "90%";
        }
       
        return  timeData;
    }

    private int TimeLodingVal_Progress(int value) {
        int timeData;
        if (value >= 1 && value < 11) {
            timeData = 10 + (6 * value);
        }else if(value >= 11 && value < 21){
            timeData = 60 + value;
        }else if(value >= 21 && value < 60){
            intVal++;
            if(value%4==0)
                timeData = 80+(intVal/4);
            else
                timeData = Integer.parseInt(_tvTime.getText().toString().replaceAll("%",""));
        }else {
            timeData = 90;
        }

        return  timeData;
    }

    private int TimeListVal_Progressbar(int value) {
        int timeData;
        if (value == 1) {
            timeData = 2;
        }else if(value == 2){
            timeData = 4;
        }else if(value == 3){
            timeData = 6;
        }else if(value == 4){
            timeData = 7;
        }else if(value == 5){
            timeData = 8;
        }else if(value == 6){
            timeData = 9;
        }else {
            timeData = 10;
        }

        return  timeData;
    }
}
