-- TJCommonData.db : machine model list (app asset db/TJCommonData.db). The web service's
-- WS_APP_GetModelList rows carry Delete_QueryData / Insert_QueryData SQL run on this table.
CREATE TABLE TB_ModelInfo(
  ModelCode TEXT PRIMARY KEY,
  ModelName TEXT,
  ModelType TEXT,
  RegDate   TEXT
);
INSERT INTO TB_ModelInfo(ModelCode, ModelName, ModelType, RegDate)
  VALUES('M10', 'TKR-M10', 'MIDI', '20200101');
INSERT INTO TB_ModelInfo(ModelCode, ModelName, ModelType, RegDate)
  VALUES('M20', 'TKR-M20', 'MIDI', '20220101');
