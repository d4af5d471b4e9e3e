-- stand-in data (not the maker's file): M10 machine's favourites, sent over 3200 and stored in the app
-- as BAN_MyFavoriteSong.db; kept in step by 4600/4601. Karaoke (MIDI) and saxophone (AR/MR) lists.
-- The list tables have exactly two columns (updateLoveSongTitle inserts "select ListNo, ListName").
CREATE TABLE KaraokeFavoriteList(
  ListNo   INTEGER,
  ListName TEXT
);

CREATE TABLE KaraokeFavoriteSong(
  id                 INTEGER,
  songno             TEXT,
  title              TEXT,
  singer             TEXT,
  listno             INTEGER,
  UserFirstScoreType INTEGER DEFAULT 0,
  UserKeyString      TEXT,
  UserTempo          TEXT,
  saxofavoritemode   TEXT DEFAULT '0',
  regdate            TEXT DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE SaxophoneFavoriteList(
  ListNo   INTEGER,
  ListName TEXT
);

CREATE TABLE SaxophoneFavoriteSong(
  id               INTEGER,
  songno           TEXT,
  title            TEXT,
  singer           TEXT,
  listno           INTEGER,
  player           TEXT,
  saxofavoritemode TEXT DEFAULT '1',
  regdate          TEXT DEFAULT CURRENT_TIMESTAMP
);
INSERT INTO KaraokeFavoriteList(ListNo, ListName)
  VALUES(1, '내 애창곡');
INSERT INTO KaraokeFavoriteList(ListNo, ListName)
  VALUES(2, '팝송');
INSERT INTO KaraokeFavoriteSong(id, songno, title, singer, listno, UserFirstScoreType, UserKeyString, UserTempo, regdate)
  VALUES(1, '1001', '사랑했지만', '김광석', 1, 0, '0', '0', '2024-01-01 10:00:00');
INSERT INTO KaraokeFavoriteSong(id, songno, title, singer, listno, UserFirstScoreType, UserKeyString, UserTempo, regdate)
  VALUES(2, '1004', '좋은 날', '아이유', 1, 0, '-2', '1', '2024-01-02 10:00:00');
INSERT INTO KaraokeFavoriteSong(id, songno, title, singer, listno, UserFirstScoreType, UserKeyString, UserTempo, regdate)
  VALUES(3, '2001', 'Yesterday', 'The Beatles', 2, 0, '0', '0', '2024-01-03 10:00:00');
INSERT INTO SaxophoneFavoriteList(ListNo, ListName)
  VALUES(1, '색소폰');
INSERT INTO SaxophoneFavoriteSong(id, songno, title, singer, listno, player, regdate)
  VALUES(1, '7001', '섬집 아기', '동요', 1, '윤재즈', '2024-01-01 10:00:00');
INSERT INTO SaxophoneFavoriteSong(id, songno, title, singer, listno, player, regdate)
  VALUES(2, '7003', 'Yesterday', 'The Beatles', 1, '윤재즈', '2024-01-02 10:00:00');
