-- TJSongSearch_TKM20.db : M20 song search database (app asset db/TJSongSearch_TKM20.db).
-- Song tables are FTS4: QueryManager reads their <table>_content shadow tables by column
-- position (c<N><Name>), so the column order below is fixed. docid is the song number.
-- Visibility (QueryManager): songgubun 0013 only with Auth 1; lists show Auth 1 or 9.
-- Country codes: 0 Korean (TB_SongSearch_Kor), 1 POP and 3 JPOP (TB_SongSearch_POPJPOP), 2 Chinese (TB_SongSearch_CHN).
-- User settings (User_Song_Setting, user_mp3_matching) live in the attached user database (user_db).

-- Korean songs (43 columns, c0Title .. c42PublishDate)
CREATE VIRTUAL TABLE TB_SongSearch_Kor USING fts4(
  Title,             -- c0Title
  Title_Sub1,        -- c1Title_Sub1
  Title_Sub2,        -- c2Title_Sub2
  Title_Trim,        -- c3Title_Trim
  Title_Sub1_Trim,   -- c4Title_Sub1_Trim
  Title_Sub2_Trim,   -- c5Title_Sub2_Trim
  Title_Kor,         -- c6Title_Kor
  Title_Sub1_Kor,    -- c7Title_Sub1_Kor
  Title_Sub2_Kor,    -- c8Title_Sub2_Kor
  Title_c,           -- c9Title_c
  Title_Sub1_c,      -- c10Title_Sub1_c
  Title_Sub2_c,      -- c11Title_Sub2_c
  Title_c_Trim,      -- c12Title_c_Trim
  Title_Sub1_c_Trim, -- c13Title_Sub1_c_Trim
  Title_Sub2_c_Trim, -- c14Title_Sub2_c_Trim
  Title_c_Kor,       -- c15Title_c_Kor
  Title_Sub1_c_Kor,  -- c16Title_Sub1_c_Kor
  Title_Sub2_c_Kor,  -- c17Title_Sub2_c_Kor
  Title_Version,     -- c18Title_Version
  Disp_Singer,       -- c19Disp_Singer
  Singer,            -- c20Singer
  Singer_Trim,       -- c21Singer_Trim
  Singer_Sub,        -- c22Singer_Sub
  Singer_Kor,        -- c23Singer_Kor
  Singer_c,          -- c24Singer_c
  Singer_c_Trim,     -- c25Singer_c_Trim
  Singer_c_Sub,      -- c26Singer_c_Sub
  Singer_c_Kor,      -- c27Singer_c_Kor
  Player,            -- c28Player
  Player_c,          -- c29Player_c
  SongType,          -- c30SongType
  PlayType,          -- c31PlayType
  Gender,            -- c32Gender
  SongKey,           -- c33SongKey
  ABKey,             -- c34ABKey
  OrgKey,            -- c35OrgKey
  ManKey,            -- c36ManKey
  WomanKey,          -- c37WomanKey
  Tempo,             -- c38Tempo
  SongGubun,         -- c39SongGubun
  PublishGubun,      -- c40PublishGubun
  Auth,              -- c41Auth
  PublishDate        -- c42PublishDate
);

-- POP / JPOP songs: CountryCode first, then the Korean layout one position later (c1Title .. c43PublishDate)
CREATE VIRTUAL TABLE TB_SongSearch_POPJPOP USING fts4(
  CountryCode,       -- c0CountryCode
  Title,             -- c1Title
  Title_Sub1,        -- c2Title_Sub1
  Title_Sub2,        -- c3Title_Sub2
  Title_Trim,        -- c4Title_Trim
  Title_Sub1_Trim,   -- c5Title_Sub1_Trim
  Title_Sub2_Trim,   -- c6Title_Sub2_Trim
  Title_Kor,         -- c7Title_Kor
  Title_Sub1_Kor,    -- c8Title_Sub1_Kor
  Title_Sub2_Kor,    -- c9Title_Sub2_Kor
  Title_c,           -- c10Title_c
  Title_Sub1_c,      -- c11Title_Sub1_c
  Title_Sub2_c,      -- c12Title_Sub2_c
  Title_c_Trim,      -- c13Title_c_Trim
  Title_Sub1_c_Trim, -- c14Title_Sub1_c_Trim
  Title_Sub2_c_Trim, -- c15Title_Sub2_c_Trim
  Title_c_Kor,       -- c16Title_c_Kor
  Title_Sub1_c_Kor,  -- c17Title_Sub1_c_Kor
  Title_Sub2_c_Kor,  -- c18Title_Sub2_c_Kor
  Title_Version,     -- c19Title_Version
  Disp_Singer,       -- c20Disp_Singer
  Singer,            -- c21Singer
  Singer_Trim,       -- c22Singer_Trim
  Singer_Sub,        -- c23Singer_Sub
  Singer_Kor,        -- c24Singer_Kor
  Singer_c,          -- c25Singer_c
  Singer_c_Trim,     -- c26Singer_c_Trim
  Singer_c_Sub,      -- c27Singer_c_Sub
  Singer_c_Kor,      -- c28Singer_c_Kor
  Player,            -- c29Player
  Player_c,          -- c30Player_c
  SongType,          -- c31SongType
  PlayType,          -- c32PlayType
  Gender,            -- c33Gender
  SongKey,           -- c34SongKey
  ABKey,             -- c35ABKey
  OrgKey,            -- c36OrgKey
  ManKey,            -- c37ManKey
  WomanKey,          -- c38WomanKey
  Tempo,             -- c39Tempo
  SongGubun,         -- c40SongGubun
  PublishGubun,      -- c41PublishGubun
  Auth,              -- c42Auth
  PublishDate        -- c43PublishDate
);

-- Chinese songs (47 columns, c0Title .. c46PublishDate)
CREATE VIRTUAL TABLE TB_SongSearch_CHN USING fts4(
  Title,             -- c0Title
  TitleEng,          -- c1TitleEng
  Title_Sub1,        -- c2Title_Sub1
  Title_Sub2,        -- c3Title_Sub2
  Title_Trim,        -- c4Title_Trim
  TitleEng_Trim,     -- c5TitleEng_Trim
  Title_Sub1_Trim,   -- c6Title_Sub1_Trim
  Title_Sub2_Trim,   -- c7Title_Sub2_Trim
  Title_Kor,         -- c8Title_Kor
  Title_Sub1_Kor,    -- c9Title_Sub1_Kor
  Title_Sub2_Kor,    -- c10Title_Sub2_Kor
  Title_c,           -- c11Title_c
  Title_Sub1_c,      -- c12Title_Sub1_c
  Title_Sub2_c,      -- c13Title_Sub2_c
  Title_c_Trim,      -- c14Title_c_Trim
  Title_Sub1_c_Trim, -- c15Title_Sub1_c_Trim
  Title_Sub2_c_Trim, -- c16Title_Sub2_c_Trim
  Title_c_Kor,       -- c17Title_c_Kor
  Title_Sub1_c_Kor,  -- c18Title_Sub1_c_Kor
  Title_Sub2_c_Kor,  -- c19Title_Sub2_c_Kor
  Title_Version,     -- c20Title_Version
  Disp_Singer,       -- c21Disp_Singer
  Singer,            -- c22Singer
  SingerEng,         -- c23SingerEng
  Singer_Trim,       -- c24Singer_Trim
  SingerEng_Trim,    -- c25SingerEng_Trim
  Singer_Sub,        -- c26Singer_Sub
  Singer_Kor,        -- c27Singer_Kor
  Singer_c,          -- c28Singer_c
  Singer_c_Trim,     -- c29Singer_c_Trim
  Singer_c_Sub,      -- c30Singer_c_Sub
  Singer_c_Kor,      -- c31Singer_c_Kor
  Player,            -- c32Player
  Player_c,          -- c33Player_c
  SongType,          -- c34SongType
  PlayType,          -- c35PlayType
  Gender,            -- c36Gender
  SongKey,           -- c37SongKey
  ABKey,             -- c38ABKey
  OrgKey,            -- c39OrgKey
  ManKey,            -- c40ManKey
  WomanKey,          -- c41WomanKey
  Tempo,             -- c42Tempo
  SongGubun,         -- c43SongGubun
  PublishGubun,      -- c44PublishGubun
  Auth,              -- c45Auth
  PublishDate        -- c46PublishDate
);

-- play display info (selectListDispInfo_M20 returns "IconGubun SongSource_IconGubun")
CREATE TABLE TJListDispInfo(
  SongNo               TEXT PRIMARY KEY,
  IconGubun            TEXT,
  SongSource_IconGubun TEXT
);

-- Korean songs: 1007 is a CCM (0013) song hidden until authorised (Auth 3), 1008 a hymn (0004)
INSERT INTO TB_SongSearch_Kor(docid, Title, Title_Sub1, Title_Sub2, Title_Trim, Title_Sub1_Trim, Title_Sub2_Trim, Title_Kor, Title_Sub1_Kor, Title_Sub2_Kor, Title_c, Title_Sub1_c, Title_Sub2_c, Title_c_Trim, Title_Sub1_c_Trim, Title_Sub2_c_Trim, Title_c_Kor, Title_Sub1_c_Kor, Title_Sub2_c_Kor, Title_Version, Disp_Singer, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, Player_c, SongType, PlayType, Gender, SongKey, ABKey, OrgKey, ManKey, WomanKey, Tempo, SongGubun, PublishGubun, Auth, PublishDate)
  VALUES(1001, '사랑했지만', '', '', '사랑했지만', '', '', '', '', '', 'ㅅㄹㅎㅈㅁ', '', '', 'ㅅㄹㅎㅈㅁ', '', '', '', '', '', '', '김광석', '김광석', '김광석', '', '', 'ㄱㄱㅅ', 'ㄱㄱㅅ', '', '', '', '', '1', '0001', '0', 'C', 'C', 'C', '-5', '0', '0', '0001', '0001', '1', '20200105');
INSERT INTO TB_SongSearch_Kor(docid, Title, Title_Sub1, Title_Sub2, Title_Trim, Title_Sub1_Trim, Title_Sub2_Trim, Title_Kor, Title_Sub1_Kor, Title_Sub2_Kor, Title_c, Title_Sub1_c, Title_Sub2_c, Title_c_Trim, Title_Sub1_c_Trim, Title_Sub2_c_Trim, Title_c_Kor, Title_Sub1_c_Kor, Title_Sub2_c_Kor, Title_Version, Disp_Singer, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, Player_c, SongType, PlayType, Gender, SongKey, ABKey, OrgKey, ManKey, WomanKey, Tempo, SongGubun, PublishGubun, Auth, PublishDate)
  VALUES(1002, '서른 즈음에', '', '', '서른즈음에', '', '', '', '', '', 'ㅅㄹ ㅈㅇㅇ', '', '', 'ㅅㄹㅈㅇㅇ', '', '', '', '', '', '', '김광석', '김광석', '김광석', '', '', 'ㄱㄱㅅ', 'ㄱㄱㅅ', '', '', '', '', '1', '0002', '0', 'D', 'D', 'D', '-5', '0', '0', '0001', '0001', '1', '20200210');
INSERT INTO TB_SongSearch_Kor(docid, Title, Title_Sub1, Title_Sub2, Title_Trim, Title_Sub1_Trim, Title_Sub2_Trim, Title_Kor, Title_Sub1_Kor, Title_Sub2_Kor, Title_c, Title_Sub1_c, Title_Sub2_c, Title_c_Trim, Title_Sub1_c_Trim, Title_Sub2_c_Trim, Title_c_Kor, Title_Sub1_c_Kor, Title_Sub2_c_Kor, Title_Version, Disp_Singer, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, Player_c, SongType, PlayType, Gender, SongKey, ABKey, OrgKey, ManKey, WomanKey, Tempo, SongGubun, PublishGubun, Auth, PublishDate)
  VALUES(1003, '거위의 꿈', 'Dream', '', '거위의꿈', 'Dream', '', '', '', '', 'ㄱㅇㅇ ㄲ', 'dream', '', 'ㄱㅇㅇㄲ', 'dream', '', '', '', '', '', '인순이', '인순이', '인순이', '카니발', '', 'ㅇㅅㅇ', 'ㅇㅅㅇ', 'ㅋㄴㅂ', '', '', '', '1', '0001', '1', 'F', 'F', 'F', '0', '+5', '0', '0001', '0001', '1', '20210301');
INSERT INTO TB_SongSearch_Kor(docid, Title, Title_Sub1, Title_Sub2, Title_Trim, Title_Sub1_Trim, Title_Sub2_Trim, Title_Kor, Title_Sub1_Kor, Title_Sub2_Kor, Title_c, Title_Sub1_c, Title_Sub2_c, Title_c_Trim, Title_Sub1_c_Trim, Title_Sub2_c_Trim, Title_c_Kor, Title_Sub1_c_Kor, Title_Sub2_c_Kor, Title_Version, Disp_Singer, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, Player_c, SongType, PlayType, Gender, SongKey, ABKey, OrgKey, ManKey, WomanKey, Tempo, SongGubun, PublishGubun, Auth, PublishDate)
  VALUES(1004, '좋은 날', '', '', '좋은날', '', '', '', '', '', 'ㅈㅇ ㄴ', '', '', 'ㅈㅇㄴ', '', '', '', '', '', ' (Live)', '아이유', '아이유', '아이유', '', '', 'ㅇㅇㅇ', 'ㅇㅇㅇ', '', '', '', '', '1', '0003', '1', 'Eb', 'Eb', 'Eb', '0', '+5', '0', '0001', '0001', '1', '20220420');
INSERT INTO TB_SongSearch_Kor(docid, Title, Title_Sub1, Title_Sub2, Title_Trim, Title_Sub1_Trim, Title_Sub2_Trim, Title_Kor, Title_Sub1_Kor, Title_Sub2_Kor, Title_c, Title_Sub1_c, Title_Sub2_c, Title_c_Trim, Title_Sub1_c_Trim, Title_Sub2_c_Trim, Title_c_Kor, Title_Sub1_c_Kor, Title_Sub2_c_Kor, Title_Version, Disp_Singer, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, Player_c, SongType, PlayType, Gender, SongKey, ABKey, OrgKey, ManKey, WomanKey, Tempo, SongGubun, PublishGubun, Auth, PublishDate)
  VALUES(1005, '밤편지', '', '', '밤편지', '', '', '', '', '', 'ㅂㅍㅈ', '', '', 'ㅂㅍㅈ', '', '', '', '', '', '', '아이유', '아이유', '아이유', '', '', 'ㅇㅇㅇ', 'ㅇㅇㅇ', '', '', '', '', '1', '0001', '1', 'G', 'G', 'G', '0', '+5', '0', '0001', '0001', '9', '20230515');
INSERT INTO TB_SongSearch_Kor(docid, Title, Title_Sub1, Title_Sub2, Title_Trim, Title_Sub1_Trim, Title_Sub2_Trim, Title_Kor, Title_Sub1_Kor, Title_Sub2_Kor, Title_c, Title_Sub1_c, Title_Sub2_c, Title_c_Trim, Title_Sub1_c_Trim, Title_Sub2_c_Trim, Title_c_Kor, Title_Sub1_c_Kor, Title_Sub2_c_Kor, Title_Version, Disp_Singer, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, Player_c, SongType, PlayType, Gender, SongKey, ABKey, OrgKey, ManKey, WomanKey, Tempo, SongGubun, PublishGubun, Auth, PublishDate)
  VALUES(1006, '아리랑', '경기', '', '아리랑', '경기', '', '', '', '', 'ㅇㄹㄹ', 'ㄱㄱ', '', 'ㅇㄹㄹ', 'ㄱㄱ', '', '', '', '', '', '민요', '민요', '민요', '', '', 'ㅁㅇ', 'ㅁㅇ', '', '', '한소리', 'ㅎㅅㄹ', '1', '0001', '2', 'G', 'G', 'G', '0', '+5', '0', '0001', '0001', '1', '20190101');
INSERT INTO TB_SongSearch_Kor(docid, Title, Title_Sub1, Title_Sub2, Title_Trim, Title_Sub1_Trim, Title_Sub2_Trim, Title_Kor, Title_Sub1_Kor, Title_Sub2_Kor, Title_c, Title_Sub1_c, Title_Sub2_c, Title_c_Trim, Title_Sub1_c_Trim, Title_Sub2_c_Trim, Title_c_Kor, Title_Sub1_c_Kor, Title_Sub2_c_Kor, Title_Version, Disp_Singer, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, Player_c, SongType, PlayType, Gender, SongKey, ABKey, OrgKey, ManKey, WomanKey, Tempo, SongGubun, PublishGubun, Auth, PublishDate)
  VALUES(1007, '은혜', '', '', '은혜', '', '', '', '', '', 'ㅇㅎ', '', '', 'ㅇㅎ', '', '', '', '', '', '', '손경민', '손경민', '손경민', '', '', 'ㅅㄱㅁ', 'ㅅㄱㅁ', '', '', '', '', '1', '0001', '2', 'D', 'D', 'D', '0', '+5', '0', '0013', '0001', '3', '20240110');
INSERT INTO TB_SongSearch_Kor(docid, Title, Title_Sub1, Title_Sub2, Title_Trim, Title_Sub1_Trim, Title_Sub2_Trim, Title_Kor, Title_Sub1_Kor, Title_Sub2_Kor, Title_c, Title_Sub1_c, Title_Sub2_c, Title_c_Trim, Title_Sub1_c_Trim, Title_Sub2_c_Trim, Title_c_Kor, Title_Sub1_c_Kor, Title_Sub2_c_Kor, Title_Version, Disp_Singer, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, Player_c, SongType, PlayType, Gender, SongKey, ABKey, OrgKey, ManKey, WomanKey, Tempo, SongGubun, PublishGubun, Auth, PublishDate)
  VALUES(1008, '나 같은 죄인 살리신', 'Amazing Grace', '', '나같은죄인살리신', 'AmazingGrace', '', '', '', '', 'ㄴ ㄱㅇ ㅈㅇ ㅅㄹㅅ', 'amazing grace', '', 'ㄴㄱㅇㅈㅇㅅㄹㅅ', 'amazinggrace', '', '', '', '', '', '찬송가', '찬송가', '찬송가', '', '', 'ㅊㅅㄱ', 'ㅊㅅㄱ', '', '', '', '', '1', '0001', '2', 'G', 'G', 'G', '0', '+5', '0', '0004', '0001', '1', '20180101');

-- POP (CountryCode 1) and JPOP (CountryCode 3)
INSERT INTO TB_SongSearch_POPJPOP(docid, CountryCode, Title, Title_Sub1, Title_Sub2, Title_Trim, Title_Sub1_Trim, Title_Sub2_Trim, Title_Kor, Title_Sub1_Kor, Title_Sub2_Kor, Title_c, Title_Sub1_c, Title_Sub2_c, Title_c_Trim, Title_Sub1_c_Trim, Title_Sub2_c_Trim, Title_c_Kor, Title_Sub1_c_Kor, Title_Sub2_c_Kor, Title_Version, Disp_Singer, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, Player_c, SongType, PlayType, Gender, SongKey, ABKey, OrgKey, ManKey, WomanKey, Tempo, SongGubun, PublishGubun, Auth, PublishDate)
  VALUES(2001, '1', 'Yesterday', '', '', 'Yesterday', '', '', '예스터데이', '', '', 'yesterday', '', '', 'yesterday', '', '', 'ㅇㅅㅌㄷㅇ', '', '', '', 'The Beatles(비틀즈)', 'The Beatles', 'TheBeatles', '', '비틀즈', 'the beatles', 'thebeatles', '', 'ㅂㅌㅈ', '', '', '1', '0001', '0', 'F', 'F', 'F', '-5', '0', '0', '0001', '0001', '1', '20200301');
INSERT INTO TB_SongSearch_POPJPOP(docid, CountryCode, Title, Title_Sub1, Title_Sub2, Title_Trim, Title_Sub1_Trim, Title_Sub2_Trim, Title_Kor, Title_Sub1_Kor, Title_Sub2_Kor, Title_c, Title_Sub1_c, Title_Sub2_c, Title_c_Trim, Title_Sub1_c_Trim, Title_Sub2_c_Trim, Title_c_Kor, Title_Sub1_c_Kor, Title_Sub2_c_Kor, Title_Version, Disp_Singer, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, Player_c, SongType, PlayType, Gender, SongKey, ABKey, OrgKey, ManKey, WomanKey, Tempo, SongGubun, PublishGubun, Auth, PublishDate)
  VALUES(2002, '1', 'My Way', '', '', 'MyWay', '', '', '마이 웨이', '', '', 'my way', '', '', 'myway', '', '', 'ㅁㅇ ㅇㅇ', '', '', '', 'Frank Sinatra(프랭크 시나트라)', 'Frank Sinatra', 'FrankSinatra', '', '프랭크 시나트라', 'frank sinatra', 'franksinatra', '', 'ㅍㄹㅋ ㅅㄴㅌㄹ', '', '', '1', '0001', '0', 'D', 'D', 'D', '-5', '0', '0', '0001', '0001', '1', '20210401');
INSERT INTO TB_SongSearch_POPJPOP(docid, CountryCode, Title, Title_Sub1, Title_Sub2, Title_Trim, Title_Sub1_Trim, Title_Sub2_Trim, Title_Kor, Title_Sub1_Kor, Title_Sub2_Kor, Title_c, Title_Sub1_c, Title_Sub2_c, Title_c_Trim, Title_Sub1_c_Trim, Title_Sub2_c_Trim, Title_c_Kor, Title_Sub1_c_Kor, Title_Sub2_c_Kor, Title_Version, Disp_Singer, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, Player_c, SongType, PlayType, Gender, SongKey, ABKey, OrgKey, ManKey, WomanKey, Tempo, SongGubun, PublishGubun, Auth, PublishDate)
  VALUES(2003, '1', 'Let It Be', '', '', 'LetItBe', '', '', '렛 잇 비', '', '', 'let it be', '', '', 'letitbe', '', '', 'ㄹ ㅇ ㅂ', '', '', '', 'The Beatles(비틀즈)', 'The Beatles', 'TheBeatles', '', '비틀즈', 'the beatles', 'thebeatles', '', 'ㅂㅌㅈ', '', '', '1', '0002', '0', 'C', 'C', 'C', '-5', '0', '0', '0001', '0001', '1', '20220501');
INSERT INTO TB_SongSearch_POPJPOP(docid, CountryCode, Title, Title_Sub1, Title_Sub2, Title_Trim, Title_Sub1_Trim, Title_Sub2_Trim, Title_Kor, Title_Sub1_Kor, Title_Sub2_Kor, Title_c, Title_Sub1_c, Title_Sub2_c, Title_c_Trim, Title_Sub1_c_Trim, Title_Sub2_c_Trim, Title_c_Kor, Title_Sub1_c_Kor, Title_Sub2_c_Kor, Title_Version, Disp_Singer, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, Player_c, SongType, PlayType, Gender, SongKey, ABKey, OrgKey, ManKey, WomanKey, Tempo, SongGubun, PublishGubun, Auth, PublishDate)
  VALUES(3001, '3', 'Lemon', '', '', 'Lemon', '', '', '레몬', '', '', 'lemon', '', '', 'lemon', '', '', 'ㄹㅁ', '', '', '', '米津玄師(요네즈 켄시)', '米津玄師', '米津玄師', '', '요네즈 켄시', '米津玄師', '米津玄師', '', 'ㅇㄴㅈ ㅋㅅ', '', '', '1', '0001', '0', 'B', 'B', 'B', '-5', '0', '0', '0001', '0001', '1', '20230601');
INSERT INTO TB_SongSearch_POPJPOP(docid, CountryCode, Title, Title_Sub1, Title_Sub2, Title_Trim, Title_Sub1_Trim, Title_Sub2_Trim, Title_Kor, Title_Sub1_Kor, Title_Sub2_Kor, Title_c, Title_Sub1_c, Title_Sub2_c, Title_c_Trim, Title_Sub1_c_Trim, Title_Sub2_c_Trim, Title_c_Kor, Title_Sub1_c_Kor, Title_Sub2_c_Kor, Title_Version, Disp_Singer, Singer, Singer_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, Player_c, SongType, PlayType, Gender, SongKey, ABKey, OrgKey, ManKey, WomanKey, Tempo, SongGubun, PublishGubun, Auth, PublishDate)
  VALUES(3002, '3', 'First Love', '', '', 'FirstLove', '', '', '퍼스트 러브', '', '', 'first love', '', '', 'firstlove', '', '', 'ㅍㅅㅌ ㄹㅂ', '', '', '', '宇多田ヒカル(우타다 히카루)', '宇多田ヒカル', '宇多田ヒカル', '', '우타다 히카루', '宇多田ヒカル', '宇多田ヒカル', '', 'ㅇㅌㄷ ㅎㅋㄹ', '', '', '1', '0001', '1', 'Eb', 'Eb', 'Eb', '0', '+5', '0', '0001', '0001', '1', '20230701');

-- Chinese
INSERT INTO TB_SongSearch_CHN(docid, Title, TitleEng, Title_Sub1, Title_Sub2, Title_Trim, TitleEng_Trim, Title_Sub1_Trim, Title_Sub2_Trim, Title_Kor, Title_Sub1_Kor, Title_Sub2_Kor, Title_c, Title_Sub1_c, Title_Sub2_c, Title_c_Trim, Title_Sub1_c_Trim, Title_Sub2_c_Trim, Title_c_Kor, Title_Sub1_c_Kor, Title_Sub2_c_Kor, Title_Version, Disp_Singer, Singer, SingerEng, Singer_Trim, SingerEng_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, Player_c, SongType, PlayType, Gender, SongKey, ABKey, OrgKey, ManKey, WomanKey, Tempo, SongGubun, PublishGubun, Auth, PublishDate)
  VALUES(4001, '月亮代表我的心', 'Yue Liang Dai Biao Wo De Xin', '', '', '月亮代表我的心', 'YueLiangDaiBiaoWoDeXin', '', '', '월량대표아적심', '', '', '月亮代表我的心', '', '', '月亮代表我的心', '', '', 'ㅇㄹㄷㅍㅇㅈㅅ', '', '', '', '鄧麗君(등려군)', '鄧麗君', 'Teresa Teng', '鄧麗君', 'TeresaTeng', '', '등려군', '鄧麗君', '鄧麗君', '', 'ㄷㄹㄱ', '', '', '1', '0001', '1', 'E', 'E', 'E', '0', '+5', '0', '0001', '0001', '1', '20200801');
INSERT INTO TB_SongSearch_CHN(docid, Title, TitleEng, Title_Sub1, Title_Sub2, Title_Trim, TitleEng_Trim, Title_Sub1_Trim, Title_Sub2_Trim, Title_Kor, Title_Sub1_Kor, Title_Sub2_Kor, Title_c, Title_Sub1_c, Title_Sub2_c, Title_c_Trim, Title_Sub1_c_Trim, Title_Sub2_c_Trim, Title_c_Kor, Title_Sub1_c_Kor, Title_Sub2_c_Kor, Title_Version, Disp_Singer, Singer, SingerEng, Singer_Trim, SingerEng_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, Player_c, SongType, PlayType, Gender, SongKey, ABKey, OrgKey, ManKey, WomanKey, Tempo, SongGubun, PublishGubun, Auth, PublishDate)
  VALUES(4002, '甜蜜蜜', 'Tian Mi Mi', '', '', '甜蜜蜜', 'TianMiMi', '', '', '첨밀밀', '', '', '甜蜜蜜', '', '', '甜蜜蜜', '', '', 'ㅊㅁㅁ', '', '', '', '鄧麗君(등려군)', '鄧麗君', 'Teresa Teng', '鄧麗君', 'TeresaTeng', '', '등려군', '鄧麗君', '鄧麗君', '', 'ㄷㄹㄱ', '', '', '1', '0001', '1', 'F', 'F', 'F', '0', '+5', '0', '0001', '0001', '1', '20210901');
INSERT INTO TB_SongSearch_CHN(docid, Title, TitleEng, Title_Sub1, Title_Sub2, Title_Trim, TitleEng_Trim, Title_Sub1_Trim, Title_Sub2_Trim, Title_Kor, Title_Sub1_Kor, Title_Sub2_Kor, Title_c, Title_Sub1_c, Title_Sub2_c, Title_c_Trim, Title_Sub1_c_Trim, Title_Sub2_c_Trim, Title_c_Kor, Title_Sub1_c_Kor, Title_Sub2_c_Kor, Title_Version, Disp_Singer, Singer, SingerEng, Singer_Trim, SingerEng_Trim, Singer_Sub, Singer_Kor, Singer_c, Singer_c_Trim, Singer_c_Sub, Singer_c_Kor, Player, Player_c, SongType, PlayType, Gender, SongKey, ABKey, OrgKey, ManKey, WomanKey, Tempo, SongGubun, PublishGubun, Auth, PublishDate)
  VALUES(4003, '朋友', 'Peng You', '', '', '朋友', 'PengYou', '', '', '붕우', '', '', '朋友', '', '', '朋友', '', '', 'ㅂㅇ', '', '', '', '周華健(주화건)', '周華健', 'Wakin Chau', '周華健', 'WakinChau', '', '주화건', '周華健', '周華健', '', 'ㅈㅎㄱ', '', '', '1', '0001', '0', 'A', 'A', 'A', '-5', '0', '0', '0001', '0001', '1', '20221001');

INSERT INTO TJListDispInfo(SongNo, IconGubun, SongSource_IconGubun)
  VALUES('1001', '0001', '0005');
INSERT INTO TJListDispInfo(SongNo, IconGubun, SongSource_IconGubun)
  VALUES('1002', '0002', '0006');
INSERT INTO TJListDispInfo(SongNo, IconGubun, SongSource_IconGubun)
  VALUES('1004', '0001 0003', '0007');
INSERT INTO TJListDispInfo(SongNo, IconGubun, SongSource_IconGubun)
  VALUES('2001', '0001', '0005');
INSERT INTO TJListDispInfo(SongNo, IconGubun, SongSource_IconGubun)
  VALUES('4001', '0001', '0005');
INSERT INTO TJListDispInfo(SongNo, IconGubun, SongSource_IconGubun)
  VALUES('1007', '0001', '0009');
