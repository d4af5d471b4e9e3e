-- TJUserData_M20.db : M20 user data (app asset db/TJUserData_M20.db): search history (TB_QuickInfo).
-- Menu: S song search, L favourites search; Gubun: country code (S) or favourites search code (L).
CREATE TABLE TB_UserBanjugiInfo(
  mode       TEXT,
  ssid       TEXT,
  ssidpwd    TEXT,
  identityno TEXT,
  banpwd     TEXT,
  comVer     TEXT,
  regdate    TEXT
);

CREATE TABLE TB_QuickInfo(
  idx        INTEGER PRIMARY KEY AUTOINCREMENT,
  SearchText TEXT,
  Menu       TEXT,
  Gubun      TEXT,
  RegDate    TEXT
);
INSERT INTO TB_QuickInfo(SearchText, Menu, Gubun, RegDate)
  VALUES('김광석', 'S', '0', '20240101120000');
INSERT INTO TB_QuickInfo(SearchText, Menu, Gubun, RegDate)
  VALUES('Yesterday', 'S', '1', '20240102120000');
INSERT INTO TB_QuickInfo(SearchText, Menu, Gubun, RegDate)
  VALUES('사랑', 'L', '0', '20240103120000');
