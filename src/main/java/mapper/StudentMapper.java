/*
 * Copies stored students into model.Student field by field, keeping the list order.
 */
package mapper;

import entity.Student;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class StudentMapper {

    @Inject
    public StudentMapper() {
    }

    /**
     * model.Student is written out in full because the imported Student is the entity class.
     */
    public model.Student mapToModel(Student student) {
        return new model.Student(student.getId(), student.getFirstName(), student.getLastName(),
                student.getMiddleName(), student.getClassName());
    }

    public List<model.Student> mapToModels(List<Student> students) {
        List<model.Student> models = new ArrayList<>(students.size());
        for (Student student : students) {
            models.add(mapToModel(student));
        }
        return models;
    }
}
