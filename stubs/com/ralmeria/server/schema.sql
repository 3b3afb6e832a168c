-- The server stand-in's tables (ServerStandIn runs this, then the SQL file it is given).
CREATE TABLE users (id INT PRIMARY KEY, name VARCHAR(100), mo_no VARCHAR(20), email VARCHAR(100),
    address VARCHAR(255), lat DOUBLE, lan DOUBLE);
CREATE TABLE category (id INT PRIMARY KEY, category_name VARCHAR(100), category_img VARCHAR(100));
-- A top subcategory shows on Home among the top categories.
CREATE TABLE subcategory (id INT PRIMARY KEY, cat_id INT, subcat_name VARCHAR(100), img VARCHAR(100),
    is_top BOOLEAN DEFAULT FALSE);
-- A service offered by the user service_man_id, whose name, numbers and address it shows.
CREATE TABLE service (id INT PRIMARY KEY, service_man_id INT, subcat_id INT, service_name VARCHAR(100),
    min_price VARCHAR(20), max_price VARCHAR(20), mo_no1 VARCHAR(20), lat DOUBLE, lng DOUBLE,
    state_id INT, state VARCHAR(50), city_id INT, city VARCHAR(50), experience VARCHAR(50),
    description VARCHAR(500), image VARCHAR(100), created DATE);
-- status: 1 new, 2 complete, 3 cancelled; rate and review stay null until the user gives them.
CREATE TABLE booking (id INT PRIMARY KEY, service_id INT, user_id INT, status INT, rate DOUBLE,
    review VARCHAR(500), created DATE);
