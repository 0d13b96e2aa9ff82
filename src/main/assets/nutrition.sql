CREATE TABLE FOOD_DES (NDB_No TEXT PRIMARY KEY, FdGrp_Desc TEXT, Long_Desc TEXT);
CREATE TABLE NUT_DATA (NDB_No TEXT, NutrDesc TEXT, Nutr_Val REAL, Units TEXT);
INSERT INTO FOOD_DES VALUES
('01009','Dairy and Egg Products','Cheese, cheddar'),
('01077','Dairy and Egg Products','Milk, whole, 3.25% milkfat'),
('01123','Dairy and Egg Products','Egg, whole, raw, fresh'),
('09003','Fruits and Fruit Juices','Apples, raw, with skin'),
('09040','Fruits and Fruit Juices','Bananas, raw'),
('20044','Cereal Grains and Pasta','Rice, white, long-grain, regular, raw, unenriched');
INSERT INTO NUT_DATA VALUES
('01009','Energy',403,'kcal'),('01009','Protein',24.9,'g'),('01009','Fat',33.14,'g'),('01009','Carbohydrate',1.28,'g'),
('01077','Energy',61,'kcal'),('01077','Protein',3.15,'g'),('01077','Fat',3.25,'g'),('01077','Carbohydrate',4.8,'g'),
('01123','Energy',143,'kcal'),('01123','Protein',12.56,'g'),('01123','Fat',9.51,'g'),('01123','Carbohydrate',0.72,'g'),
('09003','Energy',52,'kcal'),('09003','Protein',0.26,'g'),('09003','Fat',0.17,'g'),('09003','Carbohydrate',13.81,'g'),
('09040','Energy',89,'kcal'),('09040','Protein',1.09,'g'),('09040','Fat',0.33,'g'),('09040','Carbohydrate',22.84,'g'),
('20044','Energy',365,'kcal'),('20044','Protein',7.13,'g'),('20044','Fat',0.66,'g'),('20044','Carbohydrate',79.95,'g');
