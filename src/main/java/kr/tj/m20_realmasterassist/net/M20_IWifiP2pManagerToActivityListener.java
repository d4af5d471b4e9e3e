package kr.tj.m20_realmasterassist.net;

import kr.tj.modcom.socket.AbsSocketClientManager;

//WIFI 서비스에서 화면으로 콜백을 호출 하기 위한 인터페이스
public interface M20_IWifiP2pManagerToActivityListener {
    //모듈에서 화면으로 통신 관련 처리 결과 콜백(숫자)
    public void callBackFromService(int nWhat, Object obj);
    //모듈에서 화면으로 데이터 콜백(처리 상태값 및 데이터셋)
    public void callBackFromSocket(int nWhat, AbsSocketClientManager.CallBackData callBackData);
}
