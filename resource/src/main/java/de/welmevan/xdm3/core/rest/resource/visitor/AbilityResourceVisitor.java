/*
 * Visitor over ability resources: one generic entry point plus one typed callback for each of
 * eighteen resource classes. Callers pass any visitable to visit, while each typed method takes
 * one concrete resource type. AbstractAbilityResourceVisitor supplies visit, and
 * AbilityResourceVisitorAdapter adds empty bodies for the typed methods, so a concrete visitor
 * usually extends the adapter and overrides only what it needs.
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

public interface AbilityResourceVisitor {
	/**
	 * Entry point for any visitable; in AbstractAbilityResourceVisitor it calls
	 * acceptVisitor(this) and no typed method itself, so the choice of typed callback rests with
	 * the visitable's acceptVisitor.
	 */
	void visit(AbilityResourceVisitable abilityResourceVisitable);

	/**
	 * Adding or removing a method here breaks every implementer that is not updated, including
	 * AbilityResourceVisitorAdapter, which must gain a matching empty override.
	 */
	void visitBackupResource(BackupResource backupResource);

	void visitSelectionRuleResource(SelectionRuleResource selectionRuleResource);

	void visitIgnoreDifferenceRuleResource(IgnoreDifferenceRuleResource ignoreDifferenceRuleResource);

	void visitMappingRuleResource(MappingRuleResource mappingRuleResource);

	void visitExcludeRuleResource(ExcludeRuleResource excludeRuleResource);

	void visitDataRelationRuleResource(DataRelationRuleResource dataRelationRuleResource);

	void visitExtractDataRuleResource(ExtractDataRuleResource extractDataRuleResource);

	void visitReductionRuleResource(ReductionRuleResource reductionRuleResource);

	void visitPathMappingRuleResource(PathMappingRuleResource pathMappingRuleResource);

	void visitModificationRuleResource(ModificationRuleResource modificationRuleResource);

	void visitColumnExcludeRuleResource(ColumnExcludeRuleResource columnExcludeRuleResource);

	void visitColumnSpecificationRuleResource(ColumnSpecificationRuleResource columnSpecificationRuleResource);

	void visitDataApplyRuleResource(DataApplyRuleResource dataApplyRuleResource);

	void visitTaskStageHookUsageResource(TaskStageHookUsageResource taskStageHookUsageResource);

	void visitClassificationTermUsageResource(ClassificationTermUsageResource classificationTermUsageResource);

	void visitUserDefinedPrimaryKeyResource(UserDefinedPrimaryKeyResource userDefinedPrimaryKeyResource);

	void visitAttributeResource(AttributeResource attributeResource);

	/**
	 * Last typed callback; the adapter overrides it too, so its empty overrides match all eighteen
	 * typed methods declared here.
	 */
	void visitClassificationTermRelationResource(ClassificationTermRelationResource classificationTermRelationResource);
}
