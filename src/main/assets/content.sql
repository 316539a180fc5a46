CREATE TABLE content_detail (cd_id INTEGER PRIMARY KEY, parent_id INTEGER, cate INTEGER, subcate INTEGER, name TEXT, content TEXT);
CREATE TABLE literature (id INTEGER PRIMARY KEY, title TEXT, reg_dt INTEGER);
