CREATE TABLE IF NOT EXISTS workspace (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    description VARCHAR(1024),
    is_default INT DEFAULT 0,
    user_id VARCHAR(64),
    create_time TIMESTAMP,
    update_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS task_definition (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    description VARCHAR(1024),
    workspace_id VARCHAR(64),
    worker_group_id VARCHAR(64),
    fail_retry_times INT,
    fail_retry_interval INT,
    resource_ids VARCHAR(1024),
    task_priority INT,
    timeout_flag INT,
    timeout_notify_strategy INT DEFAULT 0,
    timeout INT,
    params VARCHAR,
    content VARCHAR,
    type INT,
    status INT,
    create_user_id VARCHAR(64),
    update_user_id VARCHAR(64),
    create_user_name VARCHAR(255),
    create_time TIMESTAMP,
    update_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS workflow_definition (
    id VARCHAR(64) PRIMARY KEY,
    code VARCHAR(64),
    name VARCHAR(255) NOT NULL,
    description VARCHAR(1024),
    workspace_id VARCHAR(64),
    type INT,
    status INT,
    global_params VARCHAR,
    alert_type INT,
    alert_group_id VARCHAR(64),
    worker_group_id VARCHAR(64),
    failure_strategy INT,
    timeout INT,
    workflow_priority INT,
    tenant_id VARCHAR(64),
    set_scheduling_cycle INT,
    configuration_dependency INT
);

CREATE TABLE IF NOT EXISTS workflow_node_relation (
    id VARCHAR(64) PRIMARY KEY,
    workflow_id VARCHAR(64),
    node_name VARCHAR(255),
    node_id VARCHAR(64),
    node_type VARCHAR(64),
    object_type INT,
    object_id VARCHAR(64),
    params VARCHAR,
    flag INT,
    worker_group_id VARCHAR(64),
    location VARCHAR(255),
    pre_nodes VARCHAR(1024),
    post_nodes VARCHAR(1024),
    condition_type INT,
    condition_params VARCHAR,
    create_time TIMESTAMP,
    update_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS workflow_schedules (
    id VARCHAR(64) PRIMARY KEY,
    workspace_id VARCHAR(64),
    workflow_id VARCHAR(64),
    crontab VARCHAR(255),
    start_time TIMESTAMP,
    end_time TIMESTAMP,
    dependent_task_id VARCHAR(64),
    dependent_workflow_id VARCHAR(64),
    status INT
);

CREATE TABLE IF NOT EXISTS workflow_dependency (
    id VARCHAR(64) PRIMARY KEY,
    workflow_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS data_source (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    type INT,
    connection_params VARCHAR
);

CREATE TABLE IF NOT EXISTS workflow_instance (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    workspace_id VARCHAR(64),
    workflow_id VARCHAR(64),
    start_time TIMESTAMP,
    end_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS task_instance (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    workspace_id VARCHAR(64),
    workflow_id VARCHAR(64),
    start_time TIMESTAMP,
    end_time TIMESTAMP
);
