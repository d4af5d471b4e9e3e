-- TJAuthImsi.db : one flag row (check_yn) for a one-time notice (app asset db/TJAuthImsi.db).
CREATE TABLE TB_AuthImsi(
  check_yn TEXT
);
INSERT INTO TB_AuthImsi(check_yn)
  VALUES('N');
