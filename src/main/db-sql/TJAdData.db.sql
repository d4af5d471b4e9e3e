-- TJAdData.db : ads shown at M10 start (app asset db/TJAdData.db). An ad counts while Check_YN = 'Y'
-- and DATETIME('now') lies between Start_DT and End_DT.
CREATE TABLE TB_ADInfo(
  idx      INTEGER PRIMARY KEY,
  Check_YN TEXT,
  Start_DT TEXT,
  End_DT   TEXT,
  Reg_DT   TEXT
);
INSERT INTO TB_ADInfo(idx, Check_YN, Start_DT, End_DT, Reg_DT)
  VALUES(1, 'Y', '2020-01-01 00:00:00', '2099-12-31 23:59:59', '20200101');
