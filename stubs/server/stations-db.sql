-- Station database of the older View screens (com.altezo.android.util.DBManager), in its plainest
-- working form: the tables and columns that DBManager's queries read, with a few rows. The real file
-- comes from the back-end server as a zipped SQLite file (LocalDataApi, FC=2010); the stand-in server
-- builds that file from this script, and the tests use it the same way.
PRAGMA user_version = 1;

CREATE TABLE revision (revision TEXT);
INSERT INTO revision VALUES ('20261201');

-- code: the station code the route and timetable APIs take; ruby: the reading in hiragana.
CREATE TABLE station (code TEXT PRIMARY KEY, name TEXT NOT NULL, ruby TEXT NOT NULL);
INSERT INTO station VALUES
  ('22828', '東京', 'とうきょう'),
  ('22741', '新宿', 'しんじゅく'),
  ('22715', '渋谷', 'しぶや'),
  ('22769', '品川', 'しながわ'),
  ('22513', '池袋', 'いけぶくろ'),
  ('22492', '上野', 'うえの'),
  ('23368', '横浜', 'よこはま'),
  ('25853', '大阪', 'おおさか'),
  ('25498', '京都', 'きょうと'),
  ('25077', '名古屋', 'なごや'),
  ('22566', '大宮', 'おおみや'),
  ('22506', '秋葉原', 'あきはばら');

-- colour of a line on the result screens (RRGGBB), by the palette id that the route API gives.
CREATE TABLE rosen_color (palette_id TEXT PRIMARY KEY, color TEXT NOT NULL);
INSERT INTO rosen_color VALUES
  ('1', '80C241'), ('2', 'F15A22'), ('3', '0079C2'), ('4', 'FFD400'),
  ('5', '00B2E5'), ('6', '9ACD32'), ('7', 'E21F26'), ('8', '808080');

-- names of the companies in the traffic information.
CREATE TABLE diainfo_company (company_id TEXT PRIMARY KEY, company_NAME TEXT NOT NULL);
INSERT INTO diainfo_company VALUES
  ('1', 'JR東日本'), ('2', 'JR東海'), ('3', 'JR西日本'), ('4', '東京メトロ'), ('5', '都営地下鉄');

-- one row a day: year_month 'yyyyMM', day of month, week 0 (Sunday) to 6, holiday 1 on national holidays.
CREATE TABLE calendar (year_month TEXT NOT NULL, day INTEGER NOT NULL, week INTEGER NOT NULL,
  holiday INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (year_month, day));
WITH RECURSIVE d(x) AS (SELECT date('2026-01-01') UNION ALL SELECT date(x, '+1 day') FROM d WHERE x < '2028-12-31')
INSERT INTO calendar (year_month, day, week)
  SELECT strftime('%Y%m', x), CAST(strftime('%d', x) AS INTEGER), CAST(strftime('%w', x) AS INTEGER) FROM d;
UPDATE calendar SET holiday = 1 WHERE year_month || printf('%02d', day) IN (
  '20260101', '20260112', '20260211', '20260223', '20260320', '20260429', '20260503', '20260504', '20260505',
  '20260506', '20260720', '20260811', '20260921', '20260922', '20260923', '20261012', '20261103', '20261123',
  '20270101', '20270111', '20270211', '20270223', '20270321', '20270322', '20270429', '20270503', '20270504',
  '20270505', '20270719', '20270811', '20270920', '20270923', '20271011', '20271103', '20271123',
  '20280101', '20280110', '20280211', '20280223', '20280320', '20280429', '20280503', '20280504', '20280505',
  '20280717', '20280811', '20280918', '20280922', '20281009', '20281103', '20281123');
