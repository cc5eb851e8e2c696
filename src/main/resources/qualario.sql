-- The program's own MySQL database: the logins with their licence, and the code lists that the
-- company and worker forms offer. Schema only: the rows are the user's.
CREATE DATABASE IF NOT EXISTS qualario CHARACTER SET utf8mb4;
USE qualario;

-- Inicio reads a login by position: 4 licence type, 6 users, 14 licence (N = off), 15 version.
-- The columns named campo are positions it does not read.
CREATE TABLE IF NOT EXISTS clientes (
  id INT AUTO_INCREMENT PRIMARY KEY,
  usuario VARCHAR(50) NOT NULL UNIQUE,
  password VARCHAR(50) NOT NULL,
  tipo_licencia INT NOT NULL DEFAULT 0,
  campo5 VARCHAR(100) NOT NULL DEFAULT '',
  usuarios_actuales INT NOT NULL DEFAULT 0,
  campo7 VARCHAR(100) NOT NULL DEFAULT '',
  campo8 VARCHAR(100) NOT NULL DEFAULT '',
  campo9 VARCHAR(100) NOT NULL DEFAULT '',
  campo10 VARCHAR(100) NOT NULL DEFAULT '',
  campo11 VARCHAR(100) NOT NULL DEFAULT '',
  campo12 VARCHAR(100) NOT NULL DEFAULT '',
  campo13 VARCHAR(100) NOT NULL DEFAULT '',
  licencia VARCHAR(1) NOT NULL DEFAULT 'N',
  actualizacion VARCHAR(10) NOT NULL DEFAULT '1.0'
);

-- Code lists: a code, as wide as the forms cut it, then its description.
CREATE TABLE IF NOT EXISTS oficinas (codigo VARCHAR(7) PRIMARY KEY, descripcion VARCHAR(100) NOT NULL);
CREATE TABLE IF NOT EXISTS tabccnae (codigo VARCHAR(2) PRIMARY KEY, descripcion VARCHAR(200) NOT NULL);
CREATE TABLE IF NOT EXISTS tdpmunic (codigo VARCHAR(5) PRIMARY KEY, descripcion VARCHAR(100) NOT NULL);
CREATE TABLE IF NOT EXISTS terfircb (codigo VARCHAR(1) PRIMARY KEY, descripcion VARCHAR(100) NOT NULL);
CREATE TABLE IF NOT EXISTS tchrgcot (codigo VARCHAR(4) PRIMARY KEY, descripcion VARCHAR(100) NOT NULL);
CREATE TABLE IF NOT EXISTS tcmcsexo (codigo VARCHAR(1) PRIMARY KEY, descripcion VARCHAR(50) NOT NULL);
CREATE TABLE IF NOT EXISTS tbonvfor (codigo VARCHAR(2) PRIMARY KEY, descripcion VARCHAR(100) NOT NULL);
CREATE TABLE IF NOT EXISTS tbxcpais (codigo VARCHAR(3) PRIMARY KEY, descripcion VARCHAR(100) NOT NULL);
CREATE TABLE IF NOT EXISTS tdgtpvia (tipo VARCHAR(2) PRIMARY KEY, descripcion VARCHAR(100) NOT NULL);
