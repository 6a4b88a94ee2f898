-- The users that SQLDatabaseAsyncTask checks a sign-in against.
CREATE TABLE IF NOT EXISTS users (
    user_id    SERIAL PRIMARY KEY,
    company_id VARCHAR(50)  NOT NULL,
    user_name  VARCHAR(100) NOT NULL,
    password   VARCHAR(100) NOT NULL,
    UNIQUE (company_id, user_name)
);
