/*
 * Six kinds of call target for a workflow, each overriding toString with a readable label; valueOf
 * still expects the constant name, so "Task template" cannot be parsed back to TASK_TEMPLATE.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum WorkflowCallType {
	TASK {
		@Override
		public String toString() {
			return "Task";
		}
	},
	TASK_TEMPLATE {
		@Override
		public String toString() {
			return "Task template";
		}
	},
	WORKFLOW {
		@Override
		public String toString() {
			return "Workflow";
		}
	},
	WORKFLOW_TEMPLATE {
		@Override
		public String toString() {
			return "Workflow template";
		}
	},
	TASK_STAGE_HOOK {
		@Override
		public String toString() {
			return "Task stage hook";
		}
	},
	INDEX_LOOKUP {
		@Override
		public String toString() {
			return "Test data index lookup";
		}
	}
}
