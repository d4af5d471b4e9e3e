package kr.tj.m20_realmasterassist.webcom;

import kr.tj.commonModules.xmlparse.ReValDataSet;
import kr.tj.commonModules.xmlparse.ReValString;

//서버와 통신을 위한 공통 정책 Interface
public interface M20_IWebComRequest {
    //앱 버전 확인 (구글, 애플)
    ReValString M20_versionCheck(String versionGubun, String versionValue);
    //푸시
    ReValString M20_registerationGCM(String OSGubun, String User, String GCMId);
    //모델 정보 리스트
    ReValDataSet M20_getModelList();
    //DB 버전
    ReValDataSet M20_getDatabaseVer();
    //곡 리스트
    ReValDataSet M20_getSongList(String songDate, String dataGubun);
    //광고 데이터 정보
    ReValDataSet M20_getADVersionCheck(String appGubun, String idx);
    //상품 및 곡권 잔여 수량 정보 확인
    ReValDataSet M20_getTJStoreKaraoke_OrderSongNum(String strUserId, String strMusicno);
}
