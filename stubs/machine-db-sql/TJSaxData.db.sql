-- stand-in data (not the maker's file): M10 machine's saxophone (AR/MR) song list, sent over 3200
-- and stored in the app as BAN_TJSaxData.db. TB_SongSearch is FTS4 (docid = song number);
-- TB_SongData holds player / play type / instrument per song.

CREATE VIRTUAL TABLE TB_SongSearch USING fts4(
  Title,             -- c0Title
  Title_Sub,         -- c1Title_Sub
  Title_Trim,        -- c2Title_Trim
  Title_Kor,         -- c3Title_Kor
  Title_c,           -- c4Title_c
  Title_c_Trim,      -- c5Title_c_Trim
  Title_c_Kor,       -- c6Title_c_Kor
  Title_c_Sub,       -- c7Title_c_Sub
  Singer,            -- c8Singer
  Singer_Sub,        -- c9Singer_Sub
  Singer_Trim,       -- c10Singer_Trim
  Singer_Kor,        -- c11Singer_Kor
  Singer_c,          -- c12Singer_c
  Singer_c_Trim,     -- c13Singer_c_Trim
  Singer_c_Kor,      -- c14Singer_c_Kor
  Auth,              -- c15Auth
  CountryCode        -- c16CountryCode
);

CREATE TABLE TB_SongData(
  songno     TEXT,
  playsongno TEXT,
  title      TEXT,
  singer     TEXT,
  player     TEXT,
  playtype   TEXT,
  insttype   TEXT
);

-- singer initial consonants for the auto-complete
CREATE TABLE TB_Singer_Chosung(
  Singer     TEXT,
  Singer_Kor TEXT,
  Singer_c   TEXT,
  SongCnt    INTEGER
);

INSERT INTO TB_SongSearch(docid, Title, Title_Sub, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor, Title_c_Sub, Singer, Singer_Sub, Singer_Trim, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Kor, Auth, CountryCode)
  VALUES(7001, '섬집 아기', '', '섬집아기', '', 'ㅅㅈ ㅇㄱ', 'ㅅㅈㅇㄱ', '', '', '동요', '', '동요', '', 'ㄷㅇ', 'ㄷㅇ', '', '1', '0');
INSERT INTO TB_SongSearch(docid, Title, Title_Sub, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor, Title_c_Sub, Singer, Singer_Sub, Singer_Trim, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Kor, Auth, CountryCode)
  VALUES(7002, '애모', '', '애모', '', 'ㅇㅁ', 'ㅇㅁ', '', '', '김수희', '', '김수희', '', 'ㄱㅅㅎ', 'ㄱㅅㅎ', '', '1', '0');
INSERT INTO TB_SongSearch(docid, Title, Title_Sub, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor, Title_c_Sub, Singer, Singer_Sub, Singer_Trim, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Kor, Auth, CountryCode)
  VALUES(7003, 'Yesterday', '', 'Yesterday', '예스터데이', 'yesterday', 'yesterday', 'ㅇㅅㅌㄷㅇ', '', 'The Beatles', '', 'TheBeatles', '비틀즈', 'the beatles', 'thebeatles', 'ㅂㅌㅈ', '1', '1');
INSERT INTO TB_SongSearch(docid, Title, Title_Sub, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor, Title_c_Sub, Singer, Singer_Sub, Singer_Trim, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Kor, Auth, CountryCode)
  VALUES(7004, 'My Way', '', 'MyWay', '마이 웨이', 'my way', 'myway', 'ㅁㅇ ㅇㅇ', '', 'Frank Sinatra', '', 'FrankSinatra', '프랭크 시나트라', 'frank sinatra', 'franksinatra', 'ㅍㄹㅋ ㅅㄴㅌㄹ', '1', '1');

INSERT INTO TB_SongData(songno, playsongno, title, singer, player, playtype, insttype)
  VALUES('7001', '97001', '섬집 아기', '동요', '윤재즈', 'AR', 'AS');
INSERT INTO TB_SongData(songno, playsongno, title, singer, player, playtype, insttype)
  VALUES('7002', '97002', '애모', '김수희', '한소리', 'MR', 'TS');
INSERT INTO TB_SongData(songno, playsongno, title, singer, player, playtype, insttype)
  VALUES('7003', '97003', 'Yesterday', 'The Beatles', '윤재즈', 'AR', 'AS');
INSERT INTO TB_SongData(songno, playsongno, title, singer, player, playtype, insttype)
  VALUES('7004', '97004', 'My Way', 'Frank Sinatra', '한소리', 'AR', 'SS');

INSERT INTO TB_Singer_Chosung(Singer, Singer_Kor, Singer_c, SongCnt)
  VALUES('동요', '', 'ㄷㅇ', 1);
INSERT INTO TB_Singer_Chosung(Singer, Singer_Kor, Singer_c, SongCnt)
  VALUES('김수희', '', 'ㄱㅅㅎ', 1);
INSERT INTO TB_Singer_Chosung(Singer, Singer_Kor, Singer_c, SongCnt)
  VALUES('The Beatles', '비틀즈', 'ㅂㅌㅈ', 1);
