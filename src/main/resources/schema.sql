-- The order database: the products that the inventory searches, and a table and a sequence for
-- each entity bean, a column per bean field. Loading this drops the database first.
drop database if exists orders;
create database orders;
use orders;

create table product (
    sku varchar(20) not null primary key,
    description varchar(100) not null,
    price double not null,
    taxcode char(1) not null
);

create table customer (
    id double not null primary key,
    name varchar(100),
    addr1 varchar(100),
    addr2 varchar(100),
    addr3 varchar(100),
    addr4 varchar(100),
    country varchar(100),
    postcode varchar(20),
    email varchar(100),
    tel varchar(30),
    fax varchar(30)
);

create table orderhdr (
    id double not null primary key,
    customer double not null,
    paid double not null
);

create table orderline (
    id double not null primary key,
    orderhdr double not null,
    sku varchar(20),
    qty double not null,
    unitprice double not null,
    vat varchar(10),
    total double not null
);

create sequence customer_seq;
create sequence orderhdr_seq;
create sequence orderline_seq;

insert into product (sku, description, price, taxcode) values
    ('MUG-BLUE', 'Blue Mug', 2.50, 'E'),
    ('MUG-RED', 'Red Mug', 2.50, 'E'),
    ('TEA-EARL', 'Earl Grey Tea 250g', 3.20, 'Z'),
    ('BOOK-JAVA', 'Java Programming Book', 24.99, 'Z'),
    ('LAMP-DESK', 'Desk Lamp', 15.00, 'E'),
    ('PEN-BLACK', 'Black Pen', 0.99, 'S');
