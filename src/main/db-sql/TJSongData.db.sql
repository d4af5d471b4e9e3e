-- TJSongData.db : M10 song database (app asset db/TJSongData.db; M10 song and list data share it).
-- TB_SongSearch_Kor and TB_SongSearch_POPJPOP are FTS4 with the same 26 columns in the same order
-- (QueryManager reads <table>_content by position, c0Disp_Title .. c25PublishDate, and UNIONs select *).
-- SongGubun: 0001 song, 0002 saxophone, 0003 CCM, 0004 hymn, 0013 CCM2, 1002/1003 MS (visible once the
-- machine's MS_Content_APP.db3 lists them). Auth 1 shown, 0/3 hidden. CountryCode 0 Korean, 1 POP, 3 JPOP.

CREATE VIRTUAL TABLE TB_SongSearch_Kor USING fts4(
  Disp_Title,        -- c0Disp_Title
  Disp_Singer,       -- c1Disp_Singer
  Title,             -- c2Title
  Title_Trim,        -- c3Title_Trim
  Title_Sub,         -- c4Title_Sub
  Title_Kor,         -- c5Title_Kor
  Title_c,           -- c6Title_c
  Title_c_Trim,      -- c7Title_c_Trim
  Title_c_Sub,       -- c8Title_c_Sub
  Title_c_Kor,       -- c9Title_c_Kor
  Singer,            -- c10Singer
  Singer_Trim,       -- c11Singer_Trim
  Singer_Sub,        -- c12Singer_Sub
  Singer_Kor,        -- c13Singer_Kor
  Singer_c,          -- c14Singer_c
  Singer_c_Trim,     -- c15Singer_c_Trim
  Singer_c_Sub,      -- c16Singer_c_Sub
  Singer_c_Kor,      -- c17Singer_c_Kor
  Player,            -- c18Player
  PlayType,          -- c19PlayType
  Auth,              -- c20Auth
  SongGubun,         -- c21SongGubun
  CountryCode,       -- c22CountryCode
  SongKey,           -- c23SongKey
  InstType,          -- c24InstType
  PublishDate        -- c25PublishDate
);

CREATE VIRTUAL TABLE TB_SongSearch_POPJPOP USING fts4(
  Disp_Title,        -- c0Disp_Title
  Disp_Singer,       -- c1Disp_Singer
  Title,             -- c2Title
  Title_Trim,        -- c3Title_Trim
  Title_Sub,         -- c4Title_Sub
  Title_Kor,         -- c5Title_Kor
  Title_c,           -- c6Title_c
  Title_c_Trim,      -- c7Title_c_Trim
  Title_c_Sub,       -- c8Title_c_Sub
  Title_c_Kor,       -- c9Title_c_Kor
  Singer,            -- c10Singer
  Singer_Trim,       -- c11Singer_Trim
  Singer_Sub,        -- c12Singer_Sub
  Singer_Kor,        -- c13Singer_Kor
  Singer_c,          -- c14Singer_c
  Singer_c_Trim,     -- c15Singer_c_Trim
  Singer_c_Sub,      -- c16Singer_c_Sub
  Singer_c_Kor,      -- c17Singer_c_Kor
  Player,            -- c18Player
  PlayType,          -- c19PlayType
  Auth,              -- c20Auth
  SongGubun,         -- c21SongGubun
  CountryCode,       -- c22CountryCode
  SongKey,           -- c23SongKey
  InstType,          -- c24InstType
  PublishDate        -- c25PublishDate
);

-- initial-consonant / singer index for the auto-complete (Gubun S singer)
CREATE TABLE TB_SongSearch_Index(
  Gubun                   TEXT,
  Index_Str               TEXT,
  Index_Str_Kor           TEXT,
  Index_Str_FirstChar     TEXT,
  Index_Str_Kor_FirstChar TEXT,
  SongCnt                 INTEGER,
  CountryCode             TEXT
);

-- hymns (songgubun 0004) by category and play type
CREATE TABLE TB_HymnList(
  songno   TEXT,
  category TEXT,
  playtype TEXT,
  IndexNo  INTEGER
);

INSERT INTO TB_SongSearch_Kor(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(1001, '사랑했지만', '김광석', '사랑했지만', '사랑했지만', '', '', 'ㅅㄹㅎㅈㅁ', 'ㅅㄹㅎㅈㅁ', '', '', '김광석', '김광석', '', '', 'ㄱㄱㅅ', 'ㄱㄱㅅ', '', '', '', '', '1', '0001', '0', 'C', '', '20200105');
INSERT INTO TB_SongSearch_Kor(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(1002, '서른 즈음에', '김광석', '서른 즈음에', '서른즈음에', '', '', 'ㅅㄹ ㅈㅇㅇ', 'ㅅㄹㅈㅇㅇ', '', '', '김광석', '김광석', '', '', 'ㄱㄱㅅ', 'ㄱㄱㅅ', '', '', '', '', '1', '0001', '0', 'D', '', '20200210');
INSERT INTO TB_SongSearch_Kor(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(1003, '거위의 꿈(Dream)', '인순이', '거위의 꿈', '거위의꿈', 'Dream', '', 'ㄱㅇㅇ ㄲ', 'ㄱㅇㅇㄲ', 'dream', '', '인순이', '인순이', '카니발', '', 'ㅇㅅㅇ', 'ㅇㅅㅇ', 'ㅋㄴㅂ', '', '', '', '1', '0001', '0', 'F', '', '20210301');
INSERT INTO TB_SongSearch_Kor(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(1004, '좋은 날', '아이유', '좋은 날', '좋은날', '', '', 'ㅈㅇ ㄴ', 'ㅈㅇㄴ', '', '', '아이유', '아이유', '', '', 'ㅇㅇㅇ', 'ㅇㅇㅇ', '', '', '', '', '1', '0001', '0', 'Eb', '', '20220420');
INSERT INTO TB_SongSearch_Kor(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(1005, '밤편지', '아이유', '밤편지', '밤편지', '', '', 'ㅂㅍㅈ', 'ㅂㅍㅈ', '', '', '아이유', '아이유', '', '', 'ㅇㅇㅇ', 'ㅇㅇㅇ', '', '', '', '', '1', '0001', '0', 'G', '', '20230515');
INSERT INTO TB_SongSearch_Kor(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(1101, '애모', '김수희', '애모', '애모', '', '', 'ㅇㅁ', 'ㅇㅁ', '', '', '김수희', '김수희', '', '', 'ㄱㅅㅎ', 'ㄱㅅㅎ', '', '', '', '', '1', '0002', '0', 'Am', '', '20190101');
INSERT INTO TB_SongSearch_Kor(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(1102, '안개', '정훈희', '안개', '안개', '', '', 'ㅇㄱ', 'ㅇㄱ', '', '', '정훈희', '정훈희', '', '', 'ㅈㅎㅎ', 'ㅈㅎㅎ', '', '', '', '', '1', '0002', '0', 'Dm', '', '20190201');
INSERT INTO TB_SongSearch_Kor(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(1201, '주님의 사랑', '찬양', '주님의 사랑', '주님의사랑', '', '', 'ㅈㄴㅇ ㅅㄹ', 'ㅈㄴㅇㅅㄹ', '', '', '찬양', '찬양', '', '', 'ㅊㅇ', 'ㅊㅇ', '', '', '', '', '1', '0003', '0', 'G', '', '20200101');
INSERT INTO TB_SongSearch_Kor(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(1301, '주 하나님 지으신 모든 세계', '찬송가', '주 하나님 지으신 모든 세계', '주하나님지으신모든세계', '', '', 'ㅈ ㅎㄴㄴ ㅈㅇㅅ ㅁㄷ ㅅㄱ', 'ㅈㅎㄴㄴㅈㅇㅅㅁㄷㅅㄱ', '', '', '찬송가', '찬송가', '', '', 'ㅊㅅㄱ', 'ㅊㅅㄱ', '', '', '', '', '1', '0004', '0', 'G', '', '20180101');
INSERT INTO TB_SongSearch_Kor(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(1302, '나 같은 죄인 살리신', '찬송가', '나 같은 죄인 살리신', '나같은죄인살리신', '', '', 'ㄴ ㄱㅇ ㅈㅇ ㅅㄹㅅ', 'ㄴㄱㅇㅈㅇㅅㄹㅅ', '', '', '찬송가', '찬송가', '', '', 'ㅊㅅㄱ', 'ㅊㅅㄱ', '', '', '', '', '1', '0004', '0', 'G', '', '20180101');
INSERT INTO TB_SongSearch_Kor(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(1401, '은혜', '손경민', '은혜', '은혜', '', '', 'ㅇㅎ', 'ㅇㅎ', '', '', '손경민', '손경민', '', '', 'ㅅㄱㅁ', 'ㅅㄱㅁ', '', '', '', '', '1', '0013', '0', 'D', '', '20240110');
INSERT INTO TB_SongSearch_Kor(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(1501, '사랑의 미로', '최진희', '사랑의 미로', '사랑의미로', '', '', 'ㅅㄹㅇ ㅁㄹ', 'ㅅㄹㅇㅁㄹ', '', '', '최진희', '최진희', '', '', 'ㅊㅈㅎ', 'ㅊㅈㅎ', '', '', '윤재즈', 'AR', '0', '1002', '0', 'C', 'AS', '20210101');
INSERT INTO TB_SongSearch_Kor(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(1502, '찔레꽃', '장사익', '찔레꽃', '찔레꽃', '', '', 'ㅉㄹㄲ', 'ㅉㄹㄲ', '', '', '장사익', '장사익', '', '', 'ㅈㅅㅇ', 'ㅈㅅㅇ', '', '', '한소리', 'MR', '0', '1002', '0', 'D', 'TS', '20210201');

INSERT INTO TB_SongSearch_POPJPOP(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(2001, 'Yesterday', 'The Beatles', 'Yesterday', 'Yesterday', '', '예스터데이', 'yesterday', 'yesterday', '', 'ㅇㅅㅌㄷㅇ', 'The Beatles', 'TheBeatles', '', '비틀즈', 'the beatles', 'thebeatles', '', 'ㅂㅌㅈ', '', '', '1', '0001', '1', 'F', '', '20200301');
INSERT INTO TB_SongSearch_POPJPOP(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(2002, 'My Way', 'Frank Sinatra', 'My Way', 'MyWay', '', '마이 웨이', 'my way', 'myway', '', 'ㅁㅇ ㅇㅇ', 'Frank Sinatra', 'FrankSinatra', '', '프랭크 시나트라', 'frank sinatra', 'franksinatra', '', 'ㅍㄹㅋ ㅅㄴㅌㄹ', '', '', '1', '0001', '1', 'D', '', '20210401');
INSERT INTO TB_SongSearch_POPJPOP(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(2101, 'Love Me Tender', 'Elvis Presley', 'Love Me Tender', 'LoveMeTender', '', '러브 미 텐더', 'love me tender', 'lovemetender', '', 'ㄹㅂ ㅁ ㅌㄷ', 'Elvis Presley', 'ElvisPresley', '', '엘비스 프레슬리', 'elvis presley', 'elvispresley', '', 'ㅇㅂㅅ ㅍㄹㅅㄹ', '', '', '1', '0002', '1', 'C', '', '20190301');
INSERT INTO TB_SongSearch_POPJPOP(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(2501, 'Besame Mucho', 'Consuelo Velazquez', 'Besame Mucho', 'BesameMucho', '', '베사메 무초', 'besame mucho', 'besamemucho', '', 'ㅂㅅㅁ ㅁㅊ', 'Consuelo Velazquez', 'ConsueloVelazquez', '', '', 'consuelo velazquez', 'consuelovelazquez', '', '', '윤재즈', 'AR', '0', '1002', '1', 'Dm', 'AS', '20210301');
INSERT INTO TB_SongSearch_POPJPOP(docid, Disp_Title, Disp_Singer, Title, Title_Trim, Title_Sub, Title_Kor, Title_c, Title_c_Trim, Title_c_Sub, Title_c_Kor, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, PlayType, Auth, SongGubun, CountryCode, SongKey, InstType, PublishDate)
  VALUES(3001, 'Lemon', '米津玄師', 'Lemon', 'Lemon', '', '레몬', 'lemon', 'lemon', '', 'ㄹㅁ', '米津玄師', '米津玄師', '', '요네즈 켄시', '米津玄師', '米津玄師', '', 'ㅇㄴㅈ ㅋㅅ', '', '', '1', '0001', '3', 'B', '', '20230601');

INSERT INTO TB_SongSearch_Index(Gubun, Index_Str, Index_Str_Kor, Index_Str_FirstChar, Index_Str_Kor_FirstChar, SongCnt, CountryCode)
  VALUES('S', '김광석', '', 'ㄱ', '', 2, '0');
INSERT INTO TB_SongSearch_Index(Gubun, Index_Str, Index_Str_Kor, Index_Str_FirstChar, Index_Str_Kor_FirstChar, SongCnt, CountryCode)
  VALUES('S', '아이유', '', 'ㅇ', '', 2, '0');
INSERT INTO TB_SongSearch_Index(Gubun, Index_Str, Index_Str_Kor, Index_Str_FirstChar, Index_Str_Kor_FirstChar, SongCnt, CountryCode)
  VALUES('S', '인순이', '', 'ㅇ', '', 1, '0');
INSERT INTO TB_SongSearch_Index(Gubun, Index_Str, Index_Str_Kor, Index_Str_FirstChar, Index_Str_Kor_FirstChar, SongCnt, CountryCode)
  VALUES('S', '김수희', '', 'ㄱ', '', 1, '0');
INSERT INTO TB_SongSearch_Index(Gubun, Index_Str, Index_Str_Kor, Index_Str_FirstChar, Index_Str_Kor_FirstChar, SongCnt, CountryCode)
  VALUES('S', 'The Beatles', '비틀즈', 't', 'ㅂ', 1, '1');
INSERT INTO TB_SongSearch_Index(Gubun, Index_Str, Index_Str_Kor, Index_Str_FirstChar, Index_Str_Kor_FirstChar, SongCnt, CountryCode)
  VALUES('S', 'Frank Sinatra', '프랭크 시나트라', 'f', 'ㅍ', 1, '1');

INSERT INTO TB_HymnList(songno, category, playtype, IndexNo)
  VALUES('1301', 'UNITY', 'RHYTHM', 1);
INSERT INTO TB_HymnList(songno, category, playtype, IndexNo)
  VALUES('1302', 'UNITY', 'RHYTHM', 2);
INSERT INTO TB_HymnList(songno, category, playtype, IndexNo)
  VALUES('1302', 'UNITY', '4PART', 1);
INSERT INTO TB_HymnList(songno, category, playtype, IndexNo)
  VALUES('1301', 'NEW', 'RHYTHM', 1);
