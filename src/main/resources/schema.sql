CREATE TABLE IF NOT EXISTS license_card (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    card_no VARCHAR(32) NOT NULL UNIQUE,
    tenant_id BIGINT,
    industry_code VARCHAR(64),
    status VARCHAR(16),
    tier VARCHAR(16),
    days INT,
    created_at TIMESTAMP,
    blacklist_reason VARCHAR(255)
);
