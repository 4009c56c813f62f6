/*
 * Exposes the violation's core type to the core layer as an element through
 * CoreElement.fromRelationshipConstraintViolation.
 */
@file:JvmName("RelationshipConstraintViolationKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val RelationshipConstraintViolation.coreElementForRelationshipConstraintViolation get() = CoreElement.fromRelationshipConstraintViolation(coreRelationshipConstraintViolationType)
