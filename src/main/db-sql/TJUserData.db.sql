-- TJUserData.db : M10 last connected machine (app asset db/TJUserData.db). Starts empty: no machine saved yet.
CREATE TABLE TB_UserBanjugiInfo(
  mode       TEXT,
  ssid       TEXT,
  ssidpwd    TEXT,
  identityno TEXT,
  banpwd     TEXT,
  comVer     TEXT,
  regdate    TEXT
);
