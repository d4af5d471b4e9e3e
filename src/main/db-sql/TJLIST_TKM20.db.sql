-- TJLIST_TKM20.db : M20 CCM / hymn lists (app asset db/TJLIST_TKM20.db).
-- strCCMSong_M20: hymns by Category (UNITY, NEW) / PlayType (RHYTHM, 4PART) / IndexNo page;
-- CCM by purchased package (PakageGubun CCM, CCM2) plus SongGubun 0003 songs with Auth 9 or 1.
-- Auth: 1 purchased, 3 not purchased, 9 free. User settings come from the attached user_db.

CREATE TABLE TJSongInfo(
  SongNo      TEXT PRIMARY KEY,
  Title       TEXT,
  Title_Kor   TEXT,
  Singer      TEXT,
  Singer_Kor  TEXT,
  SongType    TEXT,
  PlayType    TEXT,
  Player      TEXT,
  Gender      TEXT,
  ABKey       TEXT,
  OrgKey      TEXT,
  Tempo       TEXT,
  Auth        TEXT,
  PublishDate TEXT,
  ManKey      TEXT,
  WomanKey    TEXT,
  SongKey     TEXT,
  CountryCode TEXT,
  SongGubun   TEXT
);

CREATE TABLE TJListData_CCM(
  PakageGubun TEXT,
  SongNo      TEXT
);

CREATE TABLE TJListData_Hymn(
  SongNo   TEXT,
  Title    TEXT,
  Singer   TEXT,
  Category TEXT,
  PlayType TEXT,
  IndexNo  INTEGER
);

-- display info of package songs, copied into the song database by M20_CCM_Auth_UpdateCCM_ICON
CREATE TABLE TJListDispInfo(
  SongNo               TEXT PRIMARY KEY,
  IconGubun            TEXT,
  SongSource_IconGubun TEXT
);

INSERT INTO TJSongInfo(SongNo, Title, Title_Kor, Singer, Singer_Kor, SongType, PlayType, Player, Gender, ABKey, OrgKey, Tempo, Auth, PublishDate, ManKey, WomanKey, SongKey, CountryCode, SongGubun)
  VALUES('5001', '주 하나님 지으신 모든 세계', '', '찬송가', '', '1', 'RHYTHM', '', '2', 'G', 'G', '0', '1', '20180101', '0', '+5', 'G', '0', '0004');
INSERT INTO TJSongInfo(SongNo, Title, Title_Kor, Singer, Singer_Kor, SongType, PlayType, Player, Gender, ABKey, OrgKey, Tempo, Auth, PublishDate, ManKey, WomanKey, SongKey, CountryCode, SongGubun)
  VALUES('5002', '내 주를 가까이 하게 함은', '', '찬송가', '', '1', 'RHYTHM', '', '2', 'F', 'F', '0', '1', '20180101', '0', '+5', 'F', '0', '0004');
INSERT INTO TJSongInfo(SongNo, Title, Title_Kor, Singer, Singer_Kor, SongType, PlayType, Player, Gender, ABKey, OrgKey, Tempo, Auth, PublishDate, ManKey, WomanKey, SongKey, CountryCode, SongGubun)
  VALUES('1008', '나 같은 죄인 살리신', '', '찬송가', '', '1', '4PART', '', '2', 'G', 'G', '0', '1', '20180101', '0', '+5', 'G', '0', '0004');
INSERT INTO TJSongInfo(SongNo, Title, Title_Kor, Singer, Singer_Kor, SongType, PlayType, Player, Gender, ABKey, OrgKey, Tempo, Auth, PublishDate, ManKey, WomanKey, SongKey, CountryCode, SongGubun)
  VALUES('5004', '오 신실하신 주', '', '찬송가', '', '1', 'RHYTHM', '', '2', 'D', 'D', '0', '1', '20190101', '0', '+5', 'D', '0', '0004');
INSERT INTO TJSongInfo(SongNo, Title, Title_Kor, Singer, Singer_Kor, SongType, PlayType, Player, Gender, ABKey, OrgKey, Tempo, Auth, PublishDate, ManKey, WomanKey, SongKey, CountryCode, SongGubun)
  VALUES('1007', '은혜', '', '손경민', '', '1', '0001', '', '2', 'D', 'D', '0', '1', '20240110', '0', '+5', 'D', '0', '0013');
INSERT INTO TJSongInfo(SongNo, Title, Title_Kor, Singer, Singer_Kor, SongType, PlayType, Player, Gender, ABKey, OrgKey, Tempo, Auth, PublishDate, ManKey, WomanKey, SongKey, CountryCode, SongGubun)
  VALUES('5102', '주 품에', '', '어노인팅', '', '1', '0001', '', '2', 'E', 'E', '0', '1', '20230101', '0', '+5', 'E', '0', '0013');
INSERT INTO TJSongInfo(SongNo, Title, Title_Kor, Singer, Singer_Kor, SongType, PlayType, Player, Gender, ABKey, OrgKey, Tempo, Auth, PublishDate, ManKey, WomanKey, SongKey, CountryCode, SongGubun)
  VALUES('5201', '나는 예배자입니다', '', '마커스', '', '1', '0001', '', '2', 'A', 'A', '0', '1', '20230301', '0', '+5', 'A', '0', '0013');
INSERT INTO TJSongInfo(SongNo, Title, Title_Kor, Singer, Singer_Kor, SongType, PlayType, Player, Gender, ABKey, OrgKey, Tempo, Auth, PublishDate, ManKey, WomanKey, SongKey, CountryCode, SongGubun)
  VALUES('5202', '광야를 지나며', '', '히즈윌', '', '1', '0001', '', '2', 'C', 'C', '0', '3', '20230401', '0', '+5', 'C', '0', '0013');
INSERT INTO TJSongInfo(SongNo, Title, Title_Kor, Singer, Singer_Kor, SongType, PlayType, Player, Gender, ABKey, OrgKey, Tempo, Auth, PublishDate, ManKey, WomanKey, SongKey, CountryCode, SongGubun)
  VALUES('5301', '주님의 사랑', '', '찬양', '', '1', '0001', '', '2', 'G', 'G', '0', '9', '20200101', '0', '+5', 'G', '0', '0003');

INSERT INTO TJListData_CCM(PakageGubun, SongNo)
  VALUES('CCM', '1007');
INSERT INTO TJListData_CCM(PakageGubun, SongNo)
  VALUES('CCM', '5102');
INSERT INTO TJListData_CCM(PakageGubun, SongNo)
  VALUES('CCM2', '5201');
INSERT INTO TJListData_CCM(PakageGubun, SongNo)
  VALUES('CCM2', '5202');

INSERT INTO TJListData_Hymn(SongNo, Title, Singer, Category, PlayType, IndexNo)
  VALUES('5001', '주 하나님 지으신 모든 세계', '찬송가', 'UNITY', 'RHYTHM', 1);
INSERT INTO TJListData_Hymn(SongNo, Title, Singer, Category, PlayType, IndexNo)
  VALUES('5002', '내 주를 가까이 하게 함은', '찬송가', 'UNITY', 'RHYTHM', 2);
INSERT INTO TJListData_Hymn(SongNo, Title, Singer, Category, PlayType, IndexNo)
  VALUES('5004', '오 신실하신 주', '찬송가', 'UNITY', 'RHYTHM', 51);
INSERT INTO TJListData_Hymn(SongNo, Title, Singer, Category, PlayType, IndexNo)
  VALUES('1008', '나 같은 죄인 살리신', '찬송가', 'UNITY', '4PART', 3);
INSERT INTO TJListData_Hymn(SongNo, Title, Singer, Category, PlayType, IndexNo)
  VALUES('5001', '주 하나님 지으신 모든 세계', '찬송가', 'NEW', 'RHYTHM', 1);
INSERT INTO TJListData_Hymn(SongNo, Title, Singer, Category, PlayType, IndexNo)
  VALUES('1008', '나 같은 죄인 살리신', '찬송가', 'NEW', '4PART', 2);

INSERT INTO TJListDispInfo(SongNo, IconGubun, SongSource_IconGubun)
  VALUES('1007', '0001', '0009');
INSERT INTO TJListDispInfo(SongNo, IconGubun, SongSource_IconGubun)
  VALUES('5201', '0001', '0010');
