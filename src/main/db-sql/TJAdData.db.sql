-- TJAdData.db : ads shown at M10 start (app asset db/TJAdData.db), as the web service offers them (none shipped).
-- An ad counts while Check_YN = 'Y'
-- and DATETIME('now') lies between Start_DT and End_DT.
CREATE TABLE TB_ADInfo(
  idx      INTEGER PRIMARY KEY,
  Check_YN TEXT,
  Start_DT TEXT,
  End_DT   TEXT,
  Reg_DT   TEXT
);
