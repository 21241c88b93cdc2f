-- Schema of database zxin for the webos DB pool (PostgreSQL). Pool "132" of webos.xml connects as
-- zxin_smap; demo/TestPool reads zxin.dbo.oper_dbuser, and the password helpers of PoolManager read
-- and update zxin.oper_dbuser (schema zxin on PostgreSQL), so both schemas hold the table.
CREATE SCHEMA IF NOT EXISTS dbo;
CREATE SCHEMA IF NOT EXISTS zxin;

CREATE TABLE IF NOT EXISTS dbo.oper_dbuser (
    username varchar(32) PRIMARY KEY,
    userpwd  varchar(128),
    oldpwd   varchar(128),
    flag     integer NOT NULL
);

CREATE TABLE IF NOT EXISTS zxin.oper_dbuser (LIKE dbo.oper_dbuser INCLUDING ALL);
