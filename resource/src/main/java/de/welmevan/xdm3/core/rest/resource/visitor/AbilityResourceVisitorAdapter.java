/*
 * Concrete do-nothing visitor: it inherits visit from AbstractAbilityResourceVisitor and gives
 * each of the eighteen typed callbacks an empty body. Subclasses override only the resource types
 * they care about, and every other type is silently ignored when its callback is invoked. Because
 * the class is not abstract it can also be instantiated as is, in which case visiting has no
 * effect beyond the acceptVisitor call.
 */
package de.welmevan.xdm3.core.rest.resource.visitor;

import de.welmevan.xdm3.core.rest.resource.AttributeResource;
import de.welmevan.xdm3.core.rest.resource.BackupResource;
import de.welmevan.xdm3.core.rest.resource.ClassificationTermRelationResource;
import de.welmevan.xdm3.core.rest.resource.ClassificationTermUsageResource;
import de.welmevan.xdm3.core.rest.resource.ColumnExcludeRuleResource;
import de.welmevan.xdm3.core.rest.resource.ColumnSpecificationRuleResource;
import de.welmevan.xdm3.core.rest.resource.DataApplyRuleResource;
import de.welmevan.xdm3.core.rest.resource.DataRelationRuleResource;
import de.welmevan.xdm3.core.rest.resource.ExcludeRuleResource;
import de.welmevan.xdm3.core.rest.resource.ExtractDataRuleResource;
import de.welmevan.xdm3.core.rest.resource.IgnoreDifferenceRuleResource;
import de.welmevan.xdm3.core.rest.resource.MappingRuleResource;
import de.welmevan.xdm3.core.rest.resource.ModificationRuleResource;
import de.welmevan.xdm3.core.rest.resource.PathMappingRuleResource;
import de.welmevan.xdm3.core.rest.resource.ReductionRuleResource;
import de.welmevan.xdm3.core.rest.resource.SelectionRuleResource;
import de.welmevan.xdm3.core.rest.resource.TaskStageHookUsageResource;
import de.welmevan.xdm3.core.rest.resource.UserDefinedPrimaryKeyResource;

public class AbilityResourceVisitorAdapter extends AbstractAbilityResourceVisitor {
	/**
	 * Empty bodies are the defaults; nothing is recorded, so an override that needs the resource
	 * must do all of its own work.
	 */
	@Override
	public void visitBackupResource(BackupResource backupResource) {
	}

	@Override
	public void visitIgnoreDifferenceRuleResource(IgnoreDifferenceRuleResource ignoreDifferenceRuleResource) {
	}

	@Override
	public void visitSelectionRuleResource(SelectionRuleResource selectionRuleResource) {
	}

	@Override
	public void visitMappingRuleResource(MappingRuleResource mappingRuleResource) {
	}

	/**
	 * Declared here in a different order than in the interface; overrides match by signature, so
	 * the order has no effect.
	 */
	@Override
	public void visitModificationRuleResource(ModificationRuleResource modificationRuleResource) {
	}

	@Override
	public void visitExcludeRuleResource(ExcludeRuleResource excludeRuleResource) {
	}

	@Override
	public void visitDataRelationRuleResource(DataRelationRuleResource dataRelationRuleResource) {
	}

	@Override
	public void visitExtractDataRuleResource(ExtractDataRuleResource extractDataRuleResource) {
	}

	@Override
	public void visitReductionRuleResource(ReductionRuleResource reductionRuleResource) {
	}

	@Override
	public void visitPathMappingRuleResource(PathMappingRuleResource pathMappingRuleResource) {
	}

	@Override
	public void visitColumnExcludeRuleResource(ColumnExcludeRuleResource columnExcludeRuleResource) {
	}

	@Override
	public void visitColumnSpecificationRuleResource(ColumnSpecificationRuleResource columnSpecificationRuleResource) {
	}

	@Override
	public void visitDataApplyRuleResource(DataApplyRuleResource dataApplyRuleResource) {
	}

	/**
	 * Task-stage-hook usages are ignored by default like every other type; a subclass must
	 * override this to act on them.
	 */
	@Override
	public void visitTaskStageHookUsageResource(TaskStageHookUsageResource taskStageHookUsageResource) {
	}

	@Override
	public void visitClassificationTermUsageResource(ClassificationTermUsageResource classificationTermUsageResource) {
	}

	@Override
	public void visitUserDefinedPrimaryKeyResource(UserDefinedPrimaryKeyResource userDefinedPrimaryKeyResource) {
	}

	@Override
	public void visitAttributeResource(AttributeResource attributeResource) {
	}

	/**
	 * When a type is added to AbilityResourceVisitor, a matching empty override belongs here, or
	 * this concrete class no longer compiles.
	 */
	@Override
	public void visitClassificationTermRelationResource(
			ClassificationTermRelationResource classificationTermRelationResource) {
	}
}
